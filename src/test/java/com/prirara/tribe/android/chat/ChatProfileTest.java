/*
 * Plays a member's session on the fan chat's profile: mute, pin, leave, then join again. Each step
 * is checked against the stub server, except pinning, which is read from ChatManager on the device
 * side. The chats list and the chat screen opened on the way stay alive underneath, so after
 * leaving, the same rows view and chat screen are watched for the list emptying and the join
 * button showing.
 */
package com.prirara.tribe.android.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.chat.ChatProfileActivity;
import com.prirara.tribe.android.util.im.ChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.ServerState;

/** A member on the chat's profile mutes and pins it, leaves it, and joins again from the chat screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a phone-sized screen: the settings row is below the default screen's fold
public class ChatProfileTest {

    @Test
    public void muteAndPinThenLeaveAndJoinAgain() {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[0]);
        String me = AppHarness.SERVER.state().memberByPhone(ServerState.MEMBER_PHONES[0]).id;
        Conversation fan = MyChatsTest.fanChat();
        home.findViewById(R.id.iv_chat).performClick();
        Activity chats = AppHarness.next(home);
        RecyclerView rows = chats.findViewById(R.id.rv_my_chat_list);
        AppHarness.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Activity chat = AppHarness.next(chats);
        AppHarness.pump(300);
        chat.findViewById(R.id.iv_chat_profile).performClick();
        Activity profile = AppHarness.next(chat);
        assertTrue(profile instanceof ChatProfileActivity);
        AppHarness.waitFor(() -> profile.findViewById(R.id.first_toggle) != null);

        profile.findViewById(R.id.first_toggle).performClick();
        // Muting is confirmed on the server by finding my id in the chat's muted participants.
        AppHarness.waitFor(() -> AppHarness.SERVER.state().conversations().stream()
                .anyMatch(c -> c.id.equals(fan.id) && c.mutedParticipants.contains(me)));
        profile.findViewById(R.id.second_toggle).performClick();
        // Pinning is checked at once, without waiting, through ChatManager rather than the server.
        assertTrue(ChatManager.isTopConversation(fan.id));

        // leave: the server drops me, the profile closes and my chats drop the chat
        profile.findViewById(R.id.member_setting_button).performClick();
        // Both must hold in the same poll: the server has dropped me and the profile has finished.
        AppHarness.waitFor(() -> !member(fan, me) && profile.isFinishing());
        AppHarness.waitFor(() -> rows.getChildCount() == 0);

        // the chat screen offers to join again
        View join = chat.findViewById(R.id.tv_join);
        AppHarness.waitFor(join::isShown);
        join.performClick();
        AppHarness.waitFor(() -> member(fan, me));
    }

    /**
     * True when the server's chat with that id lists a participant whose member id matches.
     */
    private static boolean member(Conversation chat, String memberId) {
        return AppHarness.SERVER.state().conversations().stream().anyMatch(
                c -> c.id.equals(chat.id) && c.participants.stream().anyMatch(p -> p.member.id.equals(memberId)));
    }
}
