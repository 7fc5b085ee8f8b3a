package com.prirara.tribe.android.writeblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ServerState;

/**
 * Job 11: on the 50th post read the app asks for a rating; five stars lead to the store, fewer to the feedback
 * form, whose text reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest {

    @Test
    public void ratesAndSendsFeedback() throws Exception {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[2]);
        // 49 posts read so far: the next read is the 50th
        JalveVanApplication.getPreferences().putInt("post_read_count", 49);
        Activity detail = EditPostTest.openPost(home, "Tips for new members");
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5);
        EditPostTest.click(rating.findViewById(R.id.tv_positive));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(EditPostTest.find(prompt.getWindow().getDecorView(), detail.getString(R.string.thanks_for_liking)) != null);
        EditPostTest.click(prompt.findViewById(R.id.tv_positive));
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals("market://details?id=" + detail.getPackageName(), store.getDataString());
        assertTrue(JalveVanApplication.getPreferences().getBoolean("have_rating"));

        // a later 50th read, after the flag is cleared again: three stars open the feedback form
        JalveVanApplication.getPreferences().putBoolean("have_rating", false);
        JalveVanApplication.getPreferences().putInt("post_read_count", 99);
        detail.finish();
        Activity again = EditPostTest.openPost(home, "Tips for new members");
        rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(3);
        EditPostTest.click(rating.findViewById(R.id.tv_positive));
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.content)).setText("Please add dark mode");
        EditPostTest.click(feedback.findViewById(R.id.submit));
        AppHarness.waitFor(() -> AppHarness.SERVER.state().feedbacks().contains("Please add dark mode"));
        AppHarness.waitFor(() -> again.getString(R.string.feedback_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
