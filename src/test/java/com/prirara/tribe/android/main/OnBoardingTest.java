/*
 * Drives a first login through the onboarding dialog on a Robolectric home screen, then checks the
 * results on the stub server instead of in the UI. The test pages the dialog with its next button
 * until the fragment is gone. It then reads the member's followings and the welcome feed over
 * HTTP, using the current session token. Finally it relaunches the app and confirms the dialog
 * stays away. The get helper relies on UserSession already holding the user that AppHarness.home
 * logged in, so it can only run after that call.
 */
package com.prirara.tribe.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.api.response.FeedsResponse;
import com.prirara.tribe.android.model.api.response.FollowingsResponse;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.android.module.main.OnBoardingDialogFragment;
import com.prirara.tribe.android.util.UserSession;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.ServerState;

/** First run: the onboarding dialog follows the recommended members and likes the recommended posts, once. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {

    /**
     * Neither the leader nor MEMBER_PHONES[0], the two members asserted below as followed.
     */
    private static final String PHONE = ServerState.MEMBER_PHONES[2];

    @Test
    public void onboardingFollowsAndLikesThenIsNotShownAgain() throws Exception {
        Activity home = AppHarness.home(PHONE);
        // The fragment can be attached before its Dialog exists, so both must be non-null before
        // the next button is looked up in the dialog's window.
        AppHarness.waitFor(() -> dialog(home) != null && dialog(home).getDialog() != null);
        DialogFragment dialog = dialog(home);
        // Three clicks of next, each after a real-time pause and followed by a looper pump, step
        // through the pages. The dialog is then expected to remove itself, which the wait below
        // checks.
        for (int page = 0; page < 3; page++) {
            Thread.sleep(350);
            dialog.getDialog().findViewById(R.id.next_button).performClick();
            AppHarness.pump(300);
        }
        AppHarness.waitFor(() -> dialog(home) == null);
        AppHarness.pump(1000);

        // Results are read back from the server rather than the screen, so they show that the
        // dialog's requests actually reached it.
        Gson gson = new Gson();
        String me = AppHarness.SERVER.state().memberByPhone(PHONE).id;
        Set<String> followed = new HashSet<>();
        for (Member m : gson.fromJson(get("followings/" + me), FollowingsResponse.class).followings) {
            followed.add(m.id);
        }
        assertTrue(followed.contains(AppHarness.SERVER.state().memberByPhone(ServerState.LEADER_PHONE).id));
        assertTrue(followed.contains(AppHarness.SERVER.state().memberByPhone(ServerState.MEMBER_PHONES[0]).id));
        // Exactly three followings: the two asserted members plus one more, so any extra or absent
        // follow fails here.
        assertEquals(3, followed.size());
        FeedsResponse feeds = gson.fromJson(get("feeds/welcome"), FeedsResponse.class);
        assertTrue(feeds.blogs.size() > 0);
        // The blog title is the assertion message, so a failure names the post left unliked.
        for (Blog blog : feeds.blogs) {
            assertTrue(blog.title, blog.liked);
        }

        // A second launch with the session kept lands on MainActivity. Pumping five seconds gives
        // a delayed dialog time to appear before asserting that none did.
        Activity again = AppHarness.next(AppHarness.launch());
        assertEquals(MainActivity.class, again.getClass());
        AppHarness.pump(5000);
        assertNull(dialog(again));
    }

    /**
     * Looks the fragment up by its tag on every call instead of keeping a reference, so null means
     * it has been removed from the manager.
     */
    private static DialogFragment dialog(Activity activity) {
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(OnBoardingDialogFragment.TAG);
    }

    /**
     * Blocking GET against the stub server's base URL that returns the raw JSON body for Gson. The
     * SessionToken header is read from the current user at call time, so this needs a logged-in
     * session.
     */
    private static String get(String path) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(AppHarness.SERVER.baseUrl() + path)
                .header("SessionToken", UserSession.getCurrentUser().sessionToken).build())
                .execute().body().string();
    }
}
