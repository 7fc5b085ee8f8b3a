/*
 * Opens the leaderboards from the drawer header and checks the server's rankings on two of the
 * three pager pages, then follows a tap to a profile. Each page is a fragment found by its pager
 * tag. Its list puts the top three in a header at position 0 and the remaining members in rows
 * after it. The 24-hour board is read first, then the button moves the pager to index 2 for the
 * hall of fame, and the leader's avatar opens PersonalActivity.
 */
package com.prirara.tribe.android.feed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsActivity;
import com.prirara.tribe.android.module.personal.PersonalActivity;
import com.prirara.tribe.android.util.ScoreFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerState;

/** The drawer's rank entry: three boards (24 hours, 7 days, hall of fame) computed by the server; a tap opens a profile. */
@RunWith(RobolectricTestRunner.class)
public class MemberLeaderboardTest {

    @Test
    public void threeBoardsRankMembers() {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[1]);
        RecyclerView drawer = home.findViewById(R.id.recyclerView);
        // Position 0 of the drawer list is the item holding the rank entry.
        drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_rank).performClick();
        AppCompatActivity boards = (AppCompatActivity) AppHarness.next(home);
        assertEquals(LeaderboardsActivity.class, boards.getClass());

        // only the member who is online has minutes in the last 24 hours
        RecyclerView day = page(boards, 0);
        // Only one member has minutes in the last 24 hours, so the header's first slot holds that
        // member.
        assertEquals("Kalie", name(header(day), R.id.first_info));

        boards.findViewById(R.id.helloofframe_button).performClick();
        assertEquals(2, ((ViewPager) boards.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView hall = page(boards, 2);
        View header = header(hall);
        assertEquals("Leader", name(header, R.id.first_info));
        assertEquals("Jin", name(header, R.id.second_info));
        assertEquals("Kalie", name(header, R.id.third_info));
        // Position 1 is fourth place, since the header at position 0 holds places one to three.
        hall.scrollToPosition(1);
        AppHarness.waitFor(() -> hall.findViewHolderForAdapterPosition(1) != null);
        View fourth = hall.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Anmi", ((TextView) fourth.findViewById(R.id.nickname)).getText().toString());
        // Compared through ScoreFormatter, so the expected text follows the app's own formatting
        // of 40.
        assertEquals(ScoreFormatter.formatReputation(40),
                ((TextView) fourth.findViewById(R.id.description)).getText().toString());

        hall.scrollToPosition(0);
        AppHarness.waitFor(() -> hall.findViewHolderForAdapterPosition(0) != null);
        hall.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.avatar_1).performClick();
        Activity leader = AppHarness.next(boards);
        assertEquals(PersonalActivity.class, leader.getClass());
        AppHarness.waitFor(() -> AppHarness.text(leader).contains("Leader"));
    }

    /**
     * Pumps first so the pager has attached the page. FragmentPagerAdapter tags each page
     * android:switcher:<pager id>:<position>, and a page not yet created gives null here and fails
     * the test.
     */
    private static RecyclerView page(AppCompatActivity host, int position) {
        AppHarness.pump(100);
        Fragment page = host.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return page.getView().findViewById(R.id.recycler_view);
    }

    private static View header(RecyclerView list) {
        // More than one item means the header and at least one row have loaded, not just the
        // header.
        AppHarness.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String name(View header, int slot) {
        // Each slot is a container in the header, and its nickname_tv holds the member's name.
        return ((TextView) header.findViewById(slot).findViewById(R.id.nickname_tv)).getText().toString();
    }
}
