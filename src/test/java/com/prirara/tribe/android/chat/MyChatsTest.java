/*
 * Checks the leader's chats list against the stub server and holds helpers that the other chat
 * tests call. Before the list opens, the leader creates a second chat with member 0, and member 0
 * posts in the fan chat, both through direct HTTP calls. The list must then show the fan chat
 * first, with that message and an unread badge of 1. Pin, mute and mark read, chosen from the
 * long-press dialog, must then change the rows and the server, and a newly started list must keep
 * the pin and the read state. call() logs in once per phone and caches the token, and say() posts
 * a message and feeds it to the IM layer as if it had arrived.
 */
package com.prirara.tribe.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.api.request.ChatCreateRequest;
import com.prirara.tribe.android.model.api.request.LoginResult;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.chat.MyChatActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.io.IOException;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ServerState;

/** My chats from the home screen: last message, unread badge, mute icon, pinned first, and the long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class MyChatsTest {

    @Test
    public void myChatsShowLastMessageUnreadMuteAndPinThroughTheMenu() throws IOException {
        Activity home = AppHarness.home(ServerState.LEADER_PHONE);
        Member leader = AppHarness.SERVER.state().memberByPhone(ServerState.LEADER_PHONE);
        Conversation fan = fanChat();
        ChatCreateRequest quiet = new ChatCreateRequest();
        quiet.name = "Quiet chat";
        quiet.memberIds = Collections.singletonList(AppHarness.SERVER.state().memberByPhone(ServerState.MEMBER_PHONES[0]).id);
        // Creates the second chat directly on the server as the leader, with member 0 as its only
        // listed member.
        call(ServerState.LEADER_PHONE, "conversations", quiet);
        say(ServerState.MEMBER_PHONES[0], fan.id, "hello leader");

        home.findViewById(R.id.iv_chat).performClick();
        Activity chats = AppHarness.next(home);
        assertEquals(MyChatActivity.class, chats.getClass());
        RecyclerView list = chats.findViewById(R.id.rv_my_chat_list);
        // Two rows: the fan chat and the quiet chat.
        AppHarness.waitFor(() -> list.getChildCount() == 2);
        // the chat with an unread message comes first, with its last message and badge
        assertEquals("Fan chat", title(list, 0));
        // The fan chat leads because it holds the unread message, and its intro line shows that
        // message.
        assertEquals("hello leader", ((TextView) list.getChildAt(0).findViewById(R.id.tv_intro)).getText().toString());
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_unread)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_unread).getVisibility());
        // The fan chat is not muted yet, so its bell is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_bell).getVisibility());

        // pin the other chat: it moves to the top
        menu(list, 1, R.id.tv_top);
        // Row 1 was the quiet chat; once pinned it moves to row 0, which pushes the fan chat to
        // row 1 for the next two steps.
        AppHarness.waitFor(() -> "Quiet chat".equals(title(list, 0)));

        // mute the fan chat: the bell shows and the server knows
        menu(list, 1, R.id.tv_push);
        AppHarness.waitFor(() -> list.getChildAt(1).findViewById(R.id.iv_bell).getVisibility() == View.VISIBLE);
        assertTrue(AppHarness.SERVER.state().conversations().stream()
                .anyMatch(c -> c.id.equals(fan.id) && c.mutedParticipants.contains(leader.id)));

        // mark it read: the badge goes, here and on the server
        menu(list, 1, R.id.tv_mark_read);
        AppHarness.waitFor(() -> list.getChildAt(1).findViewById(R.id.tv_unread).getVisibility() == View.GONE);
        AppHarness.pump(300);
        // A new instance of the list screen started from the same intent, so its rows come from a
        // fresh load.
        Activity again = AppHarness.start(chats.getIntent());
        RecyclerView reloaded = again.findViewById(R.id.rv_my_chat_list);
        AppHarness.waitFor(() -> reloaded.getChildCount() == 2);
        assertEquals("Quiet chat", title(reloaded, 0));
        assertEquals(View.GONE, reloaded.getChildAt(1).findViewById(R.id.tv_unread).getVisibility());

        // the menu of a read chat offers no mark-read
        reloaded.getChildAt(1).performLongClick();
        // Mark-read is offered only for a chat that has unread messages.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.layout_mark_read).isShown());
    }

    private static void menu(RecyclerView list, int row, int item) {
        // A long press opens the row's menu dialog, and the item is tapped in the latest dialog.
        list.getChildAt(row).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        AppHarness.pump(100);
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Session tokens by phone, filled on each phone's first call and kept for the life of the
     * class.
     */
    private static final java.util.Map<String, String> TOKENS = new java.util.HashMap<>();

    static Conversation fanChat() {
        // Throws if the server state holds no chat named Fan chat.
        return AppHarness.SERVER.state().conversations().stream().filter(c -> "Fan chat".equals(c.name)).findFirst().get();
    }

    /** Another member says something in a chat: the server takes it and the IM delivers it. */
    static void say(String phone, String conversationId, String text) throws IOException {
        ChatMessage message = new ChatMessage();
        message.type = "GroupMessage";
        message.content = new com.prirara.tribe.android.model.blog.MessageContent();
        message.content.type = "Text";
        message.content.data = text;
        // The server's reply is parsed back to get the stored message together with its sender.
        ChatMessage sent = new Gson().fromJson(call(phone, "conversations/" + conversationId + "/messages", message), ChatMessage.class);
        sent.conversationReceiver = new Conversation();
        // The receiver is set to the chat before the message is handed to the IM layer.
        sent.conversationReceiver.id = conversationId;
        // Hands the message as JSON to TIMManager as an incoming group message from its sender in
        // that chat.
        TIMManager.getInstance().deliverIncoming(TIMConversationType.Group, conversationId, sent.sender.id, new Gson().toJson(sent));
        AppHarness.pump(50);
    }

    /** POSTs to the server as the member with that phone; returns the answer's JSON. */
    static String call(String phone, String path, Object body) throws IOException {
        LoginResult login = new LoginResult();
        login.mobilePhoneNumber = phone;
        login.password = ServerState.SEED_PASSWORD;
        String token = TOKENS.get(phone);
        if (token == null) {
            // A phone's first call posts to sessions with the seed password and no token, and
            // keeps the session token that comes back.
            TOKENS.put(phone, token = new Gson().fromJson(post(null, "sessions", login), Member.class).sessionToken);
        }
        return post(token, path, body);
    }

    private static String post(String token, String path, Object body) throws IOException {
        Request.Builder request = new Request.Builder().url(AppHarness.SERVER.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)));
        if (token != null) {
            request.header("SessionToken", token);
        }
        // Executes synchronously and returns the raw body; a null body object is sent as JSON
        // null.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }
}
