package com.prirara.tribe.android.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.follow.FollowActivity;
import com.prirara.tribe.android.module.personal.PersonalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerState;

/** From the drawer to one's profile, then the followings and followers lists, unfollowing and following again. */
@RunWith(RobolectricTestRunner.class)
public class FollowListTest {

    @Test
    public void followingsAndFollowersWithUnfollowAndFollow() {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[0]);
        String me = AppHarness.SERVER.state().memberByPhone(ServerState.MEMBER_PHONES[0]).id;
        // The leader's id is needed to check the server's followings after following again.
        String leader = AppHarness.SERVER.state().memberByPhone(ServerState.LEADER_PHONE).id;
        RecyclerView drawer = home.findViewById(R.id.recyclerView);
        drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nickname).performClick();
        Activity profile = AppHarness.next(home);
        assertEquals(PersonalActivity.class, profile.getClass());

        profile.findViewById(R.id.rl_follows).performClick();
        Activity followings = AppHarness.next(profile);
        assertEquals(FollowActivity.class, followings.getClass());
        assertTrue(AppHarness.text(followings).contains(followings.getString(R.string.following)));
        View row = firstRow(followings);
        assertEquals("Leader", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // Member 0 and the leader start out following each other.
        assertEquals(followings.getString(R.string.both_follow), button(followings));

        row.findViewById(R.id.followText).performClick();
        // After unfollowing, the button offers to follow. The server's followings are then empty,
        // so the leader was the only one followed.
        AppHarness.waitFor(() -> followings.getString(R.string.add_follow).equals(button(followings)));
        assertTrue(followingIds(me).isEmpty());
        // Time passes before the second tap on the same row's button.
        AppHarness.pump(400);
        // The row is fetched again because it may have been rebound after the change.
        firstRow(followings).findViewById(R.id.followText).performClick();
        AppHarness.waitFor(() -> followings.getString(R.string.both_follow).equals(button(followings)));
        assertTrue(followingIds(me).contains(leader));

        profile.findViewById(R.id.rl_fans).performClick();
        Activity fans = AppHarness.next(profile);
        assertTrue(AppHarness.text(fans).contains(fans.getString(R.string.my_fans)));
        // The leader is still among the fans, since only member 0's side changed.
        assertEquals("Leader", ((TextView) firstRow(fans).findViewById(R.id.name)).getText().toString());
    }

    private static String button(Activity list) {
        return ((TextView) firstRow(list).findViewById(R.id.followText)).getText().toString();
    }

    private static View firstRow(Activity list) {
        RecyclerView rows = list.findViewById(R.id.follow_list);
        // Waits for the adapter to have items and for the first one to be laid out.
        AppHarness.waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.findViewHolderForAdapterPosition(0) != null);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    private static java.util.List<String> followingIds(String memberId) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Member m : ApiClient.getApi().getFollow(memberId, 0, 20).blockingFirst().followings) {
            out.add(m.id);
        }
        return out;
    }
}
