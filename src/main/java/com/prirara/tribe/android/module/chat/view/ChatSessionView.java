/*
 * View contract for the session list: friends and chats arrive as separate lists, and the view
 * handles session taps and long presses.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.model.blog.ChatMember;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.base.view.MvpView;

import java.util.List;

/**
 * 描述: 聊天会话列表视图
 */
public interface ChatSessionView extends MvpView {

    void showFriends(List<ChatMember> items);

    void showChats(List<ChatMember> items);

    void onSessionClick(Conversation session);

    void onSessionLongClick(Conversation session);
}
