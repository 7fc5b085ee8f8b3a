package com.prirara.tribe.android.chat;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.model.blog.MessageContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerState;

/** The home screen's unread badge: counted from the server at the start, gone once the chat is read. */
@RunWith(RobolectricTestRunner.class)
public class UnreadCountTest {

    @Test
    public void homeBadgeFollowsUnreadMessages() throws Exception {
        Conversation fan = MyChatsTest.fanChat();
        ChatMessage message = new ChatMessage();
        message.type = "GroupMessage";
        message.content = new MessageContent();
        message.content.type = "Text";
        message.content.data = "while you were away";
        // Posted to the server only and never delivered through the IM, before the home screen
        // exists, so the badge can only come from the server's count at start.
        MyChatsTest.call(ServerState.MEMBER_PHONES[0], "conversations/" + fan.id + "/messages", message);

        Activity home = AppHarness.home(ServerState.LEADER_PHONE);
        View badge = home.findViewById(R.id.v_message_unread_badge);
        AppHarness.waitFor(() -> badge.getVisibility() == View.VISIBLE);

        home.findViewById(R.id.iv_chat).performClick();
        Activity chats = AppHarness.next(home);
        RecyclerView rows = chats.findViewById(R.id.rv_my_chat_list);
        AppHarness.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        AppHarness.next(chats);
        // Opening the chat clears the badge on the home screen that is still behind it.
        AppHarness.waitFor(() -> badge.getVisibility() == View.GONE);
    }
}
