package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.view.ContentView;
import com.prirara.tribe.android.module.base.view.MvpView;

/**
 * 描述: 聊天消息视图
 */
public interface ChatMessageView extends ContentView, MvpView {

    /**
     * Shown when there are no messages to list.
     */
    void showEmptyState();

    /**
     * Draws the header: the conversation's background, or the community's header image.
     */
    void showHeaderBackground();

    /**
     * Shows the title and, for non-members, the join bar.
     */
    void showConversationInfo();

    /**
     * Offers a retry after loading fails.
     */
    void showRetry();

    /**
     * Shows or hides the typing indicator.
     */
    void setTyping(boolean show);

    void scrollToBottom();

    /**
     * Called after a message is added, with the member it belongs to.
     */
    void onMessageAdded(Member identity);

    void notifyDataSetChanged();

    void notifyItemChanged(int position);

    /**
     * Notifies that itemCount rows were inserted from positionStart.
     */
    void notifyItemRangeInserted(int positionStart, int itemCount);

    /**
     * Enables or disables interaction on the row at position.
     */
    void updateItemState(int position, boolean enable);
}
