/*
 * Adds a second community to the server, then opens home for a member and checks the feed pager's
 * page count, starting page and tab titles. It opens the drawer and waits for the member's
 * nickname and three drawer items. Finally it taps the added community's tile, and the recorded
 * intent must name CommunityIntroActivity.
 */
package com.prirara.tribe.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.community.CommunityIntroActivity;
import com.prirara.tribe.android.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerState;

/** Home: the feed tabs, and the drawer with the member and the communities the server recommends. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsFeedTabsAndDrawerWithMemberAndCommunities() {
        // Added before home opens, so the drawer's data includes it.
        AppHarness.SERVER.state().addCommunity("second", "Second community");
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[0]);
        assertEquals(MainActivity.class, home.getClass());

        String[] tabs = home.getResources().getStringArray(R.array.tab_main);
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(tabs.length, pager.getAdapter().getCount());
        // The pager starts on index 1, not on the first tab.
        assertEquals(1, pager.getCurrentItem());
        String shown = AppHarness.text(home);
        for (String tab : tabs) {
            // The full screen text is the failure message, showing what was on screen.
            assertTrue(shown, shown.contains(tab));
        }

        home.findViewById(R.id.title_avatar).performClick();
        // Runs frames so the drawer's opening animation completes.
        AppHarness.frames(home, 600);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        String nick = AppHarness.SERVER.state().memberByPhone(ServerState.MEMBER_PHONES[0]).nickName;
        AppHarness.waitFor(() -> nick.equals(((TextView) home.findViewById(R.id.nickname)).getText().toString()));
        RecyclerView drawer = home.findViewById(R.id.recyclerView);
        AppHarness.waitFor(() -> drawer.getAdapter().getItemCount() == 3);
        // Scrolls to the last item and runs frames so its tiles are laid out for tile() to find.
        drawer.scrollToPosition(2);
        AppHarness.frames(home, 300);

        // tile() returns null when no row matches, and the click then fails the test.
        tile(drawer, "Second community").performClick();
        assertEquals(CommunityIntroActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Looks only at the list's attached child views, and contentEquals compares the CharSequence
     * text without converting it first. Returns null if no title matches.
     */
    private static View tile(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
