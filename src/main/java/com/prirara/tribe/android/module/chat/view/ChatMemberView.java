/*
 * View contract for picking chat members: the presenter pushes three lists separately, the
 * members, the chat sessions and the recent sessions.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.model.blog.ChatMember;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.view.MvpView;

import java.util.List;

/**
 * 描述: 聊天成员选择界面
 */

public interface ChatMemberView extends MvpView {

    void showMembers(List<Member> data);

    void showSessions(List<ChatMember> sessions);

    void showRecentSessions(List<ChatMember> recentSessions);
}
