/*
 * Keeps the user's chat list in one Items object and shapes it for display. loadChatList fetches
 * chats from the API together with IM unread counts and replaces the list contents. getChatList
 * then refreshes last-message text from the IM SDK and re-sorts in place before returning that
 * same object, which setItem and removeItem also edit. The two bus handlers work only after create
 * has registered the presenter; each refreshes unread counts, re-sorts and asks the view to
 * redraw.
 */
package com.prirara.tribe.android.module.chat.conversation;

import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.contract.ChatListView;
import com.prirara.tribe.android.module.chat.view.ChatGroupView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.im.ChatManager;
import com.prirara.tribe.android.util.event.ConversationUnReadCountEvent;
import com.prirara.tribe.android.util.event.UnReadCountUpdatedEvent;
import com.prirara.tribe.android.util.rx.RxTransformers;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;

public class ChatListPresenter extends BasePresenter<ChatGroupView> implements ChatListView {

    /**
     * updateLastMessage and sortItems cast every element to Conversation, so only Conversation
     * objects may be stored here, including through setItem.
     */
    private Items items = new Items();

    @Override
    public void create() {
        super.create();
        // Registration is what lets the @Subscribe handlers below receive unread-count events;
        // before create runs they get nothing.
        RxBusHolder.getBus().register(this);
    }

    @Override
    public void loadChatList() {
        api.getMyChatList()
                .map(response -> response.conversations)
                .zipWith(ChatManager.fetchUnreads().compose(bindUntilDestroy()), (conversations, unreads) -> {
                    for (Conversation chat : conversations) {
                        chat.unreadCount = ChatManager.getUnreadCount(chat.id);
                    }
                    return conversations;
                }).compose(RxTransformers.withLoadingOnMain(view))
                .compose(RxTransformers.withProgressDialog(view))
                .compose(bindUntilDestroy())
                .subscribe(conversations -> {
                    // The contents are replaced rather than the object, so lists returned earlier
                    // by getChatList stay valid; ordering is applied later by getChatList, not
                    // here.
                    items.clear();
                    items.addAll(conversations);
                    view.showGroupState(true, null);
                });
    }

    @Override
    public Items getChatList(boolean isGroupSelected, String conversationId) {
        // Refreshes last-message fields, then reorders in place; the returned value is the shared
        // list itself, not a copy.
        updateLastMessage(isGroupSelected, conversationId);
        sortItems();
        return items;
    }

    /**
     * Reads the newest IM message and copies its time and preview onto the matching chat, only
     * when isGroupSelected is true. With a conversationId, only that chat is updated and the scan
     * stops there; with null, every chat is updated. Only a first element of text type is used,
     * parsed as JSON into ChatMessage; anything else leaves the chat unchanged.
     */
    private void updateLastMessage(boolean isGroupSelected, String conversationId) {
        if (!isGroupSelected) return;
        for (Conversation chat : (Iterable<Conversation>) (Iterable) items) {
            if (conversationId != null) {
                if (conversationId.equals(chat.id)) {
                    String currentConversationId = chat.id;
                    LogUtil.d("MyChatPresenterImpl", "update last message, conversationId: " + currentConversationId);
                    // The chat id doubles as the IM group id for the Group conversation lookup.
                    TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, currentConversationId);
                    TIMConversationExt ext = new TIMConversationExt(conversation);
                    List<TIMMessage> messages = ext.getLastMsgs(1);
                    if (!CollectionUtils.isEmpty(messages)) {
                        TIMMessage message = messages.get(0);
                        // In this single-chat branch, break ends the whole scan, since the target
                        // chat has already been found.
                        if (message.getElementCount() <= 0) break;
                        TIMElem element = message.getElement(0);
                        if (element.getType() == TIMElemType.Text) {
                            TIMTextElem textElem = (TIMTextElem) element;
                            // The text body must be JSON for ChatMessage; Gson throws on malformed
                            // text, and that exception leaves this method.
                            ChatMessage chatMessage = new Gson().fromJson(textElem.getText(), ChatMessage.class);
                            if (chatMessage.createdAt == null) break;
                            chat.lastMessagedAt = chatMessage.createdAt;
                            // Image messages show the pic_holder string resource as their preview;
                            // any other type, including a null type, shows content.data.
                            if ("Image".equals(chatMessage.content.type)) {
                                chat.lastMessage = JalveVanApplication.getContext().getString(R.string.pic_holder);
                            } else {
                                chat.lastMessage = chatMessage.content.data;
                            }
                        }
                    }
                    // Stops after the matching chat whether or not its message could be read.
                    break;
                }
            } else {
                String currentConversationId = chat.id;
                LogUtil.d("MyChatPresenterImpl", "update last message, conversationId: " + currentConversationId);
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, currentConversationId);
                TIMConversationExt ext = new TIMConversationExt(conversation);
                List<TIMMessage> messages = ext.getLastMsgs(1);
                if (!CollectionUtils.isEmpty(messages)) {
                    TIMMessage message = messages.get(0);
                    // In the refresh-all branch only this chat is skipped; the scan goes on.
                    if (message.getElementCount() <= 0) continue;
                    TIMElem element = message.getElement(0);
                    if (element.getType() == TIMElemType.Text) {
                        TIMTextElem textElem = (TIMTextElem) element;
                        ChatMessage chatMessage = new Gson().fromJson(textElem.getText(), ChatMessage.class);
                        // Skipping a missing createdAt keeps lastMessagedAt from being overwritten
                        // with null.
                        if (chatMessage.createdAt == null) continue;
                        chat.lastMessagedAt = chatMessage.createdAt;
                        if ("Image".equals(chatMessage.content.type)) {
                            chat.lastMessage = JalveVanApplication.getContext().getString(R.string.pic_holder);
                        } else {
                            chat.lastMessage = chatMessage.content.data;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setItem(int position, Object item) {
        // This replaces the item without re-sorting; the next getChatList call or bus event
        // reorders the list.
        items.set(position, item);
    }

    @Override
    public void removeItem(int position) {
        items.remove(position);
    }

    /**
     * Splits the chats into three buckets and rebuilds the list as pinned, then unread, then the
     * rest, each bucket in Conversation's natural order. A pinned chat stays in the pinned group
     * even when it has unread messages. Example: A has 3 unread, B is pinned with 1 unread and C
     * has none, which gives B, A, C.
     */
    public void sortItems() {
        List<Conversation> tempUnReadList = new ArrayList<>();
        List<Conversation> tempTopList = new ArrayList<>();
        List<Conversation> tempOtherList = new ArrayList<>();
        for (Conversation chat : (Iterable<Conversation>) (Iterable) items) {
            String currentConversationId = chat.id;
            if (ChatManager.isTopConversation(currentConversationId)) {
                tempTopList.add(chat);
            } else if (chat.unreadCount > 0) {
                tempUnReadList.add(chat);
            } else {
                tempOtherList.add(chat);
            }
        }
        Collections.sort(tempUnReadList);
        Collections.sort(tempTopList);
        Collections.sort(tempOtherList);
        // Clearing only after the buckets are filled keeps the same list object for the view and
        // for callers.
        items.clear();
        items.addAll(tempTopList);
        items.addAll(tempUnReadList);
        items.addAll(tempOtherList);
    }

    @Override
    public void muteConversation(String conversationId) {
        // Mute and unmute both report their result through the same view callback, onGroupClick.
        api.muteConversation(conversationId)
                .compose(RxTransformers.withLoadingOnMain(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.onGroupClick(result));
    }

    @Override
    public void unmuteConversation(String conversationId) {
        api.unmuteConversation(conversationId)
                .compose(RxTransformers.withLoadingOnMain(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.onGroupClick(result));
    }

    @Subscribe
    @Override
    public void onEventUnReadCountUpdated(UnReadCountUpdatedEvent unReadCountUpdatedEvent) {
        // Re-reads every chat's count from ChatManager; the event's own contents are not used.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Conversation) {
                Conversation chat = (Conversation) item;
                chat.unreadCount = ChatManager.getUnreadCount(chat.id);
            }
        }
        // The sort is redone because unread counts decide which chats fall into the unread bucket.
        sortItems();
        view.notifyDataSetChanged();
    }

    @Subscribe
    @Override
    public void onEventUpdateConversationUnReadCount(ConversationUnReadCountEvent event) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Conversation) {
                Conversation chat = (Conversation) item;
                // The handler stops at the first id match, so only one chat takes the event's
                // count; sorting still runs when nothing matched.
                if (StringUtils.equalsNotBlank(chat.id, event.conversationId)) {
                    chat.unreadCount = event.unreadCount;
                    break;
                }
            }
        }
        sortItems();
        view.notifyDataSetChanged();
    }
}
