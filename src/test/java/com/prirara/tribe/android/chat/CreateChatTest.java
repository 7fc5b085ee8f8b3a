/*
 * Creates a group chat as the leader from my chats and checks both the server and the list. The
 * invite step runs the member picker by hand: the started-for-result intent is caught, the picker
 * is started with it, its first fan is chosen, and its result code and intent are passed back to
 * the create screen. Saving must add exactly one conversation with the typed name and two
 * participants, one of them that fan. The chats list must then grow from one row to two.
 */
package com.prirara.tribe.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.chat.CreateChatActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stub.server.ServerState;

/** A group chat created from my chats, with a fan chosen as member: the server has it and my chats list it. */
@RunWith(RobolectricTestRunner.class)
public class CreateChatTest {

    @Test
    public void createsGroupChatWithChosenFan() {
        Activity home = AppHarness.home(ServerState.LEADER_PHONE);
        home.findViewById(R.id.iv_chat).performClick();
        Activity chats = AppHarness.next(home);
        RecyclerView rows = chats.findViewById(R.id.rv_my_chat_list);
        AppHarness.waitFor(() -> rows.getChildCount() == 1);

        chats.findViewById(R.id.iv_create_chat).performClick();
        Activity create = AppHarness.next(chats);
        assertEquals(CreateChatActivity.class, create.getClass());
        ((EditText) create.findViewById(R.id.name_edit)).setText("Team chat");
        ((EditText) create.findViewById(R.id.desc_edit)).setText("Only the team");

        // invite: the picker lists the fans; one is chosen
        View invite = visible(create.getWindow().getDecorView(), R.id.iv_operation);
        // The first shown invite tile in view-tree order is the one tapped.
        invite.performClick();
        AppHarness.pump(100);
        ShadowActivity.IntentForResult asked = shadowOf(create).getNextStartedActivityForResult();
        // The picker is started here from the caught intent so that its result can be read back
        // afterwards.
        Activity picker = AppHarness.start(asked.intent);
        RecyclerView fans = picker.findViewById(R.id.rv_search_list);
        AppHarness.waitFor(() -> fans.getChildCount() > 0);
        String fan = ((TextView) fans.getChildAt(0).findViewById(R.id.nickname_text)).getText().toString();
        fans.getChildAt(0).performClick();
        AppHarness.pump(100);
        picker.findViewById(R.id.right_button).performClick();
        AppHarness.pump(100);
        // The picker's recorded result code and intent are delivered to the create screen as its
        // activity result.
        shadowOf(create).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHarness.pump(100);

        // Counted before saving so that the wait looks for exactly one more.
        int before = AppHarness.SERVER.state().conversations().size();
        create.findViewById(R.id.right_button).performClick();
        AppHarness.waitFor(() -> AppHarness.SERVER.state().conversations().size() == before + 1);
        List<Conversation> all = AppHarness.SERVER.state().conversations();
        // The newest conversation is taken to be the last one in the server's list.
        Conversation made = all.get(all.size() - 1);
        assertEquals("Team chat", made.name);
        assertEquals(2, made.participants.size());
        assertTrue(made.participants.stream().anyMatch(p -> fan.equals(p.member.nickName)));

        AppHarness.waitFor(() -> rows.getChildCount() == 2);
    }

    /**
     * Depth-first search, parent before children, that returns the first shown view with that id,
     * or null when there is none.
     */
    private static View visible(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
