/*
 * Checks a chat screen against the stub server as the leader in the fan chat, which already holds
 * 25 messages from member 0. The list loads the newest 20 first and the rest when scrolled to its
 * far end. A live message, a text and an image then raise the count step by step from 25 to 28,
 * and each step is checked on the server and in the list. A fresh chat screen started from the
 * same intent must show the sent text in its first page.
 */
package com.prirara.tribe.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.b.c.a.a_2;
import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.chat.ChatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.ServerState;

/** A chat opened from my chats: its history in pages, a message arriving live, sending text and an image. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a phone-sized screen: a message row is taller than the default screen's list
public class ChatTest {

    @Test
    public void readsHistoryInPagesGetsLiveMessagesAndSendsTextAndImage() throws Exception {
        Activity home = AppHarness.home(ServerState.LEADER_PHONE);
        Conversation fan = MyChatsTest.fanChat();
        // Sent before the chats screen opens, so all 25 are history by the time the chat loads.
        for (int i = 0; i < 25; i++) {
            MyChatsTest.say(ServerState.MEMBER_PHONES[0], fan.id, "old message " + i);
        }

        home.findViewById(R.id.iv_chat).performClick();
        Activity chats = AppHarness.next(home);
        RecyclerView rows = chats.findViewById(R.id.rv_my_chat_list);
        AppHarness.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Activity chat = AppHarness.next(chats);
        assertEquals(ChatActivity.class, chat.getClass());

        // the newest page of 20 first, the older ones when the list reaches its end
        RecyclerView list = chat.findViewById(R.id.rv_message);
        AppHarness.waitFor(() -> list.getAdapter().getItemCount() >= 20);
        // Message 24 is the newest, so it falls in the first page.
        assertTrue(AppHarness.text(chat).contains("old message 24"));
        // Scrolling to the last adapter position reaches the list's older end, which should load
        // the remaining 5 for a total of 25.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 25);

        // a message from another member arrives while the chat is open
        MyChatsTest.say(ServerState.MEMBER_PHONES[0], fan.id, "live hello");
        AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 26);
        // Position 0 holds the newest message, which is where the live one should appear.
        list.scrollToPosition(0);
        AppHarness.waitFor(() -> AppHarness.text(chat).contains("live hello"));

        // a blank text is not sent; a text is
        EditText edit = chat.findViewById(R.id.et_content);
        edit.setText("   ");
        chat.findViewById(R.id.iv_send).performClick();
        AppHarness.pump(300);
        // Still 26, that is 25 old messages plus the live one: the blank text must not reach the
        // server.
        assertEquals(26, AppHarness.SERVER.state().messages(fan.id).size());
        edit.setText("hi all");
        chat.findViewById(R.id.iv_send).performClick();
        AppHarness.waitFor(() -> AppHarness.SERVER.state().messages(fan.id).size() == 27);
        assertEquals("hi all", last(fan).content.data);
        AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 27 && AppHarness.text(chat).contains("hi all"));

        // an image: picked, uploaded, sent and shown
        chat.findViewById(R.id.iv_pic).performClick();
        AppHarness.pump(100);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        ArrayList<a_2> picked = new ArrayList<>();
        picked.add(new a_2("1", png(chat).getPath()));
        // The picker's result is handed back by hand, with one picked item pointing at the PNG
        // written to the cache dir.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA, picked));
        AppHarness.waitFor(() -> AppHarness.SERVER.state().messages(fan.id).size() == 28);
        assertEquals("Image", last(fan).content.type);
        // The image message carries a URL under the server's media base, which shows it was
        // uploaded before being sent.
        assertTrue(last(fan).content.data.startsWith(AppHarness.SERVER.mediaUrl()));
        AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 28);

        // the history reopened holds what was sent
        Activity again = AppHarness.start(chat.getIntent());
        RecyclerView reopened = again.findViewById(R.id.rv_message);
        // hi all is among the newest 20 of the 28 messages, so the new screen's first page holds
        // it.
        AppHarness.waitFor(() -> reopened.getAdapter().getItemCount() >= 20);
        assertTrue(AppHarness.text(again).contains("hi all"));
    }

    private static ChatMessage last(Conversation chat) {
        // Reads the server's list and takes its last entry as the newest; the list must not be
        // empty.
        List<ChatMessage> messages = AppHarness.SERVER.state().messages(chat.id);
        return messages.get(messages.size() - 1);
    }

    private static File png(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
