/*
 * Shows the user's conversations in a recycler view whose adapter is built over the item list held
 * by the conversation presenter. The presenter loads data through loadConversations(false) and
 * then calls back into notifyDataSetChanged or notifyItemChanged, which redraw the list. An empty
 * list swaps the recycler for the empty view. Tapping a conversation opens its chat screen.
 */
package com.prirara.tribe.android.module.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ChatListFragmentBinding;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.base.JalveVanFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.adapter.ChatAdapter;
import com.prirara.tribe.android.module.chat.conversation.ConversationListPresenter;
import com.prirara.tribe.android.module.chat.view.MemberListView;
import com.prirara.tribe.android.util.CollectionUtils;

import app.routing.ScreenRouter;
import me.drakeet.multitype.MultiTypeAdapter;

public class ChatListFragment extends JalveVanFragment implements MemberListView, ChatAdapter.ChatListener {
    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createConversationListPresenter();
    }

    /**
     * Subclasses may override this to supply another presenter, but the class casts presenter to
     * ConversationListPresenter throughout, so the override must return that type.
     */
    protected ConversationListPresenter createConversationListPresenter() {
        return new ConversationListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_list;
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void initData() {
        layoutManager = new LinearLayoutManager(getActivity());
        ((ChatListFragmentBinding) binding).recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over the list the presenter returns, so later changes to that list
        // appear only after one of the notify callbacks below runs.
        adapter = new MultiTypeAdapter(((ConversationListPresenter) presenter).getConversationItems());
        // ChatAdapter receives this fragment as its listener, which is how row taps reach
        // onItemClick.
        adapter.register(Conversation.class, new ChatAdapter(this));
        ((ChatListFragmentBinding) binding).recyclerView.setAdapter(adapter);

        ((ChatListFragmentBinding) binding).refreshLayout.a(layout -> initListeners());
        ((ChatListFragmentBinding) binding).refreshLayout.cQ(false);
    }

    /**
     * The lambda passed to the refresh layout in initData also calls this method, so a refresh and
     * the first load both call loadConversations(false).
     */
    @Override
    protected void initListeners() {
        ((ConversationListPresenter) presenter).loadConversations(false);
    }

    /**
     * Wrapped in post so the refresh layout call runs on the UI thread's queue instead of inside
     * the presenter callback.
     */
    @Override
    public void showContent() {
        ((ChatListFragmentBinding) binding).refreshLayout.post(() -> ((ChatListFragmentBinding) binding).refreshLayout.ie(0));
    }

    @Override
    public void hideContent() {
        ((ChatListFragmentBinding) binding).refreshLayout.post(() -> ((ChatListFragmentBinding) binding).refreshLayout.ic(0));
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        // The check comes after notifying the adapter, so the empty view appears only once the
        // presenter's list has really been emptied.
        if (CollectionUtils.isEmpty(((ConversationListPresenter) presenter).getConversationItems())) {
            ((ChatListFragmentBinding) binding).recyclerView.setVisibility(View.GONE);
            ((ChatListFragmentBinding) binding).emptyView.setVisibility(View.VISIBLE);
        } else {
            ((ChatListFragmentBinding) binding).recyclerView.setVisibility(View.VISIBLE);
            ((ChatListFragmentBinding) binding).emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemClick(Conversation conversation) {
        // Builds the chat screen route for the tapped conversation and starts it from the hosting
        // activity.
        ScreenRouter.newChatBuilder(conversation)
                .start(getMagicActivity());
    }
}
