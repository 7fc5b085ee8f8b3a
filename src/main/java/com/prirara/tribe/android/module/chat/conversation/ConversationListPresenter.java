/*
 * Holds the community conversation list in one Items object that getConversationItems exposes.
 * loadConversations refills it from the API, and RxBus events keep it current once create has
 * registered the presenter. Participant and conversation events each patch one matching item and
 * redraw only that row, while a creation event triggers a silent full reload.
 */
package com.prirara.tribe.android.module.chat.conversation;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.ConversationEvent;
import com.prirara.tribe.android.event.ConversationFilter;
import com.prirara.tribe.android.event.ConversationSelectEvent;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.contract.ConversationListView;
import com.prirara.tribe.android.module.chat.view.MemberListView;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.rx.RxTransformers;

import me.drakeet.multitype.Items;

public class ConversationListPresenter extends BasePresenter<MemberListView> implements ConversationListView {

    private Items items = new Items();

    @Override
    public void create() {
        super.create();
        RxBusHolder.getBus().register(this);
    }

    @Override
    public void loadConversations(boolean withoutProgress) {
        api.getCommunityConversationsList()
                .map(response -> response.conversations)
                .compose(RxTransformers.ioToMain())
                .compose(withoutProgress ? RxTransformers.identity() : RxTransformers.withProgressDialog(view))
                .compose(withoutProgress ? RxTransformers.identity() : RxTransformers.withErrorToast(view))
                .compose(RxTransformers.withoutErrorLog())
                .compose(bindUntilDestroy())
                .subscribe(conversations -> {
                    // The contents are replaced rather than the object, so the list handed out by
                    // getConversationItems stays the one the view holds.
                    items.clear();
                    items.addAll(conversations);
                    view.notifyDataSetChanged();
                });
    }

    @Override
    public Items getConversationItems() {
        return items;
    }

    @Subscribe
    @Override
    public void onUpdateChatParticipantsEvent(ConversationFilter event) {
        // Only the first matching conversation takes the event's participants, and the method
        // returns at once; when nothing matches, everything is left unchanged.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Conversation) {
                if (event.matches((Conversation) item)) {
                    ((Conversation) item).participants = event.conversations;
                    view.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Subscribe
    @Override
    public void onUpdateConversationEvent(ConversationSelectEvent event) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Conversation) {
                if (event.matches((Conversation) item)) {
                    // The whole item is replaced by the event's conversation object rather than
                    // having its fields copied.
                    items.set(i, event.conversation);
                    view.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Subscribe
    @Override
    public void onCreateConversationEvent(ConversationEvent event) {
        // Reloads without a progress dialog or error toast, so a newly created conversation
        // appears silently.
        loadConversations(true);
    }
}
