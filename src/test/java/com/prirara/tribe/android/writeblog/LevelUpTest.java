package com.prirara.tribe.android.writeblog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerState;

/** A check-in that lifts the member over a level shows the reputation gain, then the level-up overlay. */
@RunWith(RobolectricTestRunner.class)
public class LevelUpTest {

    @Test
    public void checkInShowsReputationAndLevelUp() {
        String phone = ServerState.MEMBER_PHONES[0];
        // one point short of 50 (level 5 on the app's scale): the check-in's five points lift the member a level
        AppHarness.SERVER.state().memberByPhone(phone).reputation = 49;
        // Level 4 matches the reputation, so the change to 5 can only come from the check-in.
        AppHarness.SERVER.state().memberByPhone(phone).level = 4;
        Activity home = AppHarness.home(phone);
        // The session takes the server's level at login.
        assertEquals(4, UserSession.getCurrentMember().level);
        home.findViewById(R.id.btn_check_in).performClick();

        // the reputation card plays and goes, then the level-up overlay stays until OK
        AppHarness.waitFor(() -> home.findViewById(R.id.ok_btn) != null);
        assertEquals(5, UserSession.getCurrentMember().level);
        home.findViewById(R.id.ok_btn).performClick();
        AppHarness.pump(400);
        // After OK the overlay is gone from the view tree.
        assertEquals(null, home.findViewById(R.id.ok_btn));
        // The server applied the check-in: 49 + 5 = 54.
        assertEquals(54, AppHarness.SERVER.state().memberByPhone(phone).reputation);
    }
}
