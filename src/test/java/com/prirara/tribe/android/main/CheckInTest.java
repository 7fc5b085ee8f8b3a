package com.prirara.tribe.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerState;

/** Daily check-in from the drawer header: the server records it and the screen shows the reputation won. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    private static final String PHONE = ServerState.MEMBER_PHONES[0];

    @Test
    public void checkInIsRecordedAndShownThenTheButtonIsDone() throws Exception {
        Activity home = AppHarness.home(PHONE);
        int before = AppHarness.SERVER.state().memberByPhone(PHONE).reputation;
        home.findViewById(R.id.title_avatar).performClick();
        AppHarness.pump(500);

        home.findViewById(R.id.btn_check_in).performClick();
        String won = home.getString(R.string.plus_rep_text, 5);
        AppHarness.waitFor(() -> AppHarness.text(home).contains(won));
        assertEquals(before + 5, AppHarness.SERVER.state().memberByPhone(PHONE).reputation);

        // once the animation is over the member counts as checked in: another tap sends nothing
        AppHarness.pump(2500);
        Thread.sleep(350);
        home.findViewById(R.id.btn_check_in).performClick();
        AppHarness.pump(3000);
        assertEquals(before + 5, AppHarness.SERVER.state().memberByPhone(PHONE).reputation);
        assertEquals(View.GONE, home.findViewById(R.id.check_in_complete_layout).getVisibility());
        assertTrue(AppHarness.text(home).contains(home.getString(R.string.long_check_in)));
    }
}
