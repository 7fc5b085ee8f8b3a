package com.prirara.tribe.android.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Member;

import java.util.ArrayList;
import java.util.List;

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
        // The frames let the drawer's opening animation finish before the button is tapped.
        AppHarness.frames(home, 600);
        // the reputation card the screen shows over its content (it leaves again when its animation ends)
        List<View> cards = new ArrayList<>();
        ((ViewGroup) home.findViewById(android.R.id.content)).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        cards.add(child);
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });

        home.findViewById(R.id.btn_check_in).performClick();
        AppHarness.waitFor(() -> !cards.isEmpty());
        // The card shows the gain of 5, formatted with the same string resource the app uses.
        assertEquals(home.getString(R.string.plus_rep_text, 5),
                ((TextView) cards.get(0).findViewById(R.id.reputation_text)).getText().toString());
        assertEquals(before + 5, AppHarness.SERVER.state().memberByPhone(PHONE).reputation);
        // the card's text and its badge show one level: the one the server gives
        Member me = AppHarness.SERVER.state().memberByPhone(PHONE);
        // The title's reputation and level come from the server record after the check-in, not
        // from the app's own count.
        assertEquals(home.getString(R.string.rep, me.reputation, me.level),
                ((TextView) cards.get(0).findViewById(R.id.title)).getText().toString());

        // once the animation is over the member counts as checked in: another tap sends nothing
        AppHarness.frames(home, 4000);
        Thread.sleep(350);
        home.findViewById(R.id.btn_check_in).performClick();
        AppHarness.pump(3000);
        // The reputation stays unchanged, so the second tap sent no check-in.
        assertEquals(before + 5, AppHarness.SERVER.state().memberByPhone(PHONE).reputation);
        assertEquals(View.GONE, home.findViewById(R.id.check_in_complete_layout).getVisibility());
    }
}
