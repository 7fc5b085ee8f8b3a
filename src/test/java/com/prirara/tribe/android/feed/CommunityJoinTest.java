package com.prirara.tribe.android.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.community.CommunityIntroActivity;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.android.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerState;

/** A recommended community in the drawer: its intro, then joining it (art fetched, membership made) and entering it. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJoinTest {

    @Test
    public void introThenJoin() {
        // a community that has no flag image set
        AppHarness.SERVER.state().addCommunity("second", "Second world").flagImage = null;
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[2]);
        RecyclerView drawer = home.findViewById(R.id.recyclerView);
        // At least three drawer rows. The added community is expected at position 2.
        AppHarness.waitFor(() -> drawer.getAdapter().getItemCount() >= 3);
        drawer.scrollToPosition(2);
        // Scrolled first so the row's holder exists before the click.
        AppHarness.waitFor(() -> drawer.findViewHolderForAdapterPosition(2) != null);
        drawer.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity intro = AppHarness.next(home);
        assertEquals(CommunityIntroActivity.class, intro.getClass());
        assertTrue(AppHarness.text(intro).contains("Second world"));

        // Joining fetches the community's images. With flagImage null, that fetch must skip it and
        // still enter the community.
        intro.findViewById(R.id.btn_join).performClick();
        Activity entered = AppHarness.next(intro);
        assertEquals(MainActivity.class, entered.getClass());
        // Membership is checked on the stub server and in the app session alike.
        assertEquals("second", AppHarness.SERVER.state().memberByPhone(ServerState.MEMBER_PHONES[2]).communityId);
        assertEquals("second", UserSession.getCurrentCommunity().id);
    }
}
