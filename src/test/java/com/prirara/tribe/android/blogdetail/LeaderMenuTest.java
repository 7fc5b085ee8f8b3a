/*
 * Drives the leader's post screen through two items of its more menu and checks the stub server's
 * record of the post after each. The post is opened from the latest list as the leader, and its
 * server object and like count are read first. Then the feature dialog and the add-likes dialog
 * are each filled and confirmed, and the test waits for the matching success toast before
 * asserting.
 */
package com.prirara.tribe.android.blogdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.model.blog.Blog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ServerState;

/** The community leader's more menu on a post: feature it, then add likes to it. */
@RunWith(RobolectricTestRunner.class)
public class LeaderMenuTest {

    private static final String TITLE = "My first drawing";

    @Test
    public void featuresAndBoostsPost() {
        Activity detail = AppHarness.openFromLatest(AppHarness.home(ServerState.LEADER_PHONE), TITLE);
        // The asserts on featuredType and featuredExpiredAt read this same object later without
        // fetching it again, so they see whatever the server state holds in it at that point.
        Blog post = AppHarness.SERVER.state().posts().stream().filter(b -> TITLE.equals(b.title)).findFirst().get();
        // Baseline like count taken before any menu action, for the comparison at the end.
        int likes = likes(post.id);

        // featured as a banner for three days
        menu(detail, R.string.menu_add_featured);
        Dialog feature = ShadowDialog.getLatestDialog();
        ((Spinner) feature.findViewById(R.id.day_spinner)).setSelection(2);
        ((Spinner) feature.findViewById(R.id.type_spinner)).setSelection(2);
        // Taken just before the tap, so the expiry is measured from a time no later than when the
        // request is made.
        long before = System.currentTimeMillis();
        feature.findViewById(R.id.ok_text).performClick();
        AppHarness.waitFor(() -> detail.getString(R.string.feature_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Banner", post.featuredType);
        // One minute is added before the whole-day division so that an expiry slightly short of
        // three days still counts as three: 259_199_990 ms plus 60_000 is 259_259_990, and
        // dividing by 86_400_000 gives 3, where without the minute it gives 2.
        long days = (post.featuredExpiredAt.getTime() - before + 60_000) / (24 * 3600 * 1000L);
        assertEquals(3, days);

        // twenty likes added
        menu(detail, R.string.menu_add_likes);
        Dialog boost = ShadowDialog.getLatestDialog();
        ((Spinner) boost.findViewById(R.id.likes_spinner)).setSelection(1);
        boost.findViewById(R.id.ok_text).performClick();
        AppHarness.waitFor(() -> detail.getString(R.string.like_success).equals(ShadowToast.getTextOfLatestToast()));
        // Only checks that the count grew, not by how much.
        assertTrue(likes(post.id) > likes);
    }

    private static int likes(String postId) {
        // Asks the API for the post and blocks on its first emission.
        return ApiClient.getApi().getBlog(postId).blockingFirst().likesCount;
    }

    /** Opens the post's more menu and taps the item with the given title. */
    private static void menu(Activity detail, int title) {
        detail.findViewById(R.id.iv_more).performClick();
        AppHarness.pump(200);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View item = AppHarness.find(menu, detail.getString(title));
        // The view holding the text may sit inside a non-clickable view, so the walk climbs to the
        // first clickable ancestor; it assumes that one exists.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        AppHarness.pump(200);
    }
}
