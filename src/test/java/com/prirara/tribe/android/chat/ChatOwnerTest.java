/*
 * Runs the chat owner's profile screen end to end against the stub server, as the leader in the
 * fan chat. Before the leader logs in, a third member follows the leader through a direct POST,
 * which gives the invite picker a fan who is not yet in the chat. The steps then run in order on
 * one profile screen: invite that fan, view all members, remove the same fan, change the cover
 * through a faked picker result, and rename the chat. Each step is checked on the server through
 * current(), which looks the chat up again by id on every poll.
 */
package com.prirara.tribe.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.b.c.a.a_2;
import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.chat.ChatAllMemberActivity;
import com.prirara.tribe.android.module.chat.ChatMemberActivity;
import com.prirara.tribe.android.module.chat.CreateChatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.server.ServerState;

/** The owner on the chat's profile: invites a fan and removes a member, sees all members, changes the cover and edits the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a phone-sized screen: the settings row is below the default screen's fold
public class ChatOwnerTest {

    @Test
    public void ownerInvitesSeesMembersChangesCoverAndEdits() throws Exception {
        String leader = AppHarness.SERVER.state().memberByPhone(ServerState.LEADER_PHONE).id;
        String newFan = AppHarness.SERVER.state().memberByPhone(ServerState.MEMBER_PHONES[2]).nickName;
        // Member 2 follows the leader by id; the null body is sent as JSON null.
        MyChatsTest.call(ServerState.MEMBER_PHONES[2], "followings/" + leader, null);
        Activity home = AppHarness.home(ServerState.LEADER_PHONE);
        Conversation fan = MyChatsTest.fanChat();
        // Baseline participant count: the invite should raise it by one and the removal should
        // bring it back.
        int members = fan.participants.size();
        home.findViewById(R.id.iv_chat).performClick();
        Activity chats = AppHarness.next(home);
        RecyclerView rows = chats.findViewById(R.id.rv_my_chat_list);
        // The fan chat is expected to be the leader's only listed chat at this point.
        AppHarness.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Activity chat = AppHarness.next(chats);
        AppHarness.pump(300);
        chat.findViewById(R.id.iv_chat_profile).performClick();
        Activity profile = AppHarness.next(chat);
        // The owner's settings button appearing shows that the profile has loaded with the owner's
        // layout.
        AppHarness.waitFor(() -> profile.findViewById(R.id.owner_setting_button) != null);

        // invite: the first tile adds; a fan not yet in the chat is chosen
        invite(profile, newFan);
        AppHarness.waitFor(() -> current(fan).participants.size() == members + 1);

        // all members
        AppHarness.pump(300);
        profile.findViewById(R.id.tv_view_all_member).performClick();
        Activity all = AppHarness.next(profile);
        assertEquals(ChatAllMemberActivity.class, all.getClass());
        String title = AppHarness.text(all);
        // The title is passed as the failure message; the count after the invite, members plus
        // one, must appear somewhere in the screen's text.
        assertTrue(title, title.contains(String.valueOf(members + 1)));

        // remove: the second tile deletes; the invited fan is chosen again
        AppHarness.pump(300);
        // Tiles are collected in view-tree order, so index 1 is the second shown operation tile,
        // the one that opens the removal list.
        tiles(profile.getWindow().getDecorView(), R.id.iv_operation, new ArrayList<>()).get(1).performClick();
        Activity remover = AppHarness.next(profile);
        RecyclerView current = remover.findViewById(R.id.rv_search_list);
        AppHarness.waitFor(() -> row(current, newFan) != null);
        row(current, newFan).performClick();
        AppHarness.pump(100);
        remover.findViewById(R.id.right_button).performClick();
        AppHarness.waitFor(() -> current(fan).participants.size() == members);

        // the cover
        profile.findViewById(R.id.owner_setting_button).performClick();
        AppHarness.pump(100);
        // The cover button starts a picker for a result; the shadow hands back its intent instead
        // of launching it, and the result is delivered by hand below.
        Intent asked = shadowOf(profile).getNextStartedActivityForResult().intent;
        ArrayList<a_2> picked = new ArrayList<>();
        picked.add(new a_2("1", png(profile).getPath()));
        shadowOf(profile).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA, picked));
        // The cover counts as changed only once the server holds a URL under its own media base,
        // which shows that the file was uploaded.
        AppHarness.waitFor(() -> current(fan).coverImage != null
                && current(fan).coverImage.startsWith(AppHarness.SERVER.mediaUrl()));

        // edit the name
        profile.findViewById(R.id.iv_edit_profile).performClick();
        Activity edit = AppHarness.next(profile);
        assertEquals(CreateChatActivity.class, edit.getClass());
        // a blank name is refused, as when a chat is created
        String name = current(fan).name;
        ((EditText) edit.findViewById(R.id.name_edit)).setText(" ");
        edit.findViewById(R.id.right_button).performClick();
        // A fixed pump is used instead of a wait, because nothing changes on refusal; the name
        // must stay as it was and the toast must give the reason.
        AppHarness.pump(500);
        assertEquals(name, current(fan).name);
        assertEquals("name required", ShadowToast.getTextOfLatestToast());
        Thread.sleep(350);
        ((EditText) edit.findViewById(R.id.name_edit)).setText("Fans only");
        edit.findViewById(R.id.right_button).performClick();
        AppHarness.waitFor(() -> "Fans only".equals(current(fan).name));
        AppHarness.waitFor(edit::isFinishing);
    }

    private static Conversation current(Conversation chat) {
        return AppHarness.SERVER.state().conversations().stream().filter(c -> c.id.equals(chat.id)).findFirst().get();
    }

    private static void invite(Activity profile, String nickname) {
        AppHarness.pump(300);
        tiles(profile.getWindow().getDecorView(), R.id.iv_operation, new ArrayList<>()).get(0).performClick();
        Activity picker = AppHarness.next(profile);
        assertEquals(ChatMemberActivity.class, picker.getClass());
        RecyclerView fans = picker.findViewById(R.id.rv_search_list);
        AppHarness.waitFor(() -> row(fans, nickname) != null);
        row(fans, nickname).performClick();
        AppHarness.pump(100);
        picker.findViewById(R.id.right_button).performClick();
    }

    /**
     * Looks only at rows the list has already bound as children, so it returns null until the row
     * is laid out, which is why callers wrap it in waitFor.
     */
    private static View row(RecyclerView list, String nickname) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.nickname_text);
            if (nickname.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Walks the view tree depth first, parent before children, adds each shown view with that id
     * to found, and returns that same list.
     */
    private static List<View> tiles(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tiles(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
        return found;
    }

    private static File png(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "cover.png");
        // A 40 by 30 bitmap is written as PNG, whose encoder ignores the quality argument; the
        // file in the cache dir is overwritten on each call.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
