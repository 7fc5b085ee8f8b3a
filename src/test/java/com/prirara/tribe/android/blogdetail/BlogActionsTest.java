/*
 * Opens the "Tips for new members" post from the latest feed as a seeded member, and exercises the
 * detail screen's like button, collect action, and the follow button and author name in the list's
 * first row. After each click the test polls the view state and calls server(), which reads the
 * post back through the app's own API client to confirm that the server agrees. The static
 * loggedIn flag is shared by all the methods, so only the first openPost logs in and later ones
 * relaunch straight to home.
 */
package com.prirara.tribe.android.blogdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.personal.PersonalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerState;

/** Like, collect, follow and the author's profile, from a post opened in the feed. */
@RunWith(RobolectricTestRunner.class)
public class BlogActionsTest {

    /**
     * Opening the post and finding its id on the server both go by this title, so it must match a
     * seeded post exactly.
     */
    private static final String TITLE = "Tips for new members";

    /**
     * Static because the test methods share the process and the stored session. It is set once and
     * never cleared, so whichever method runs first does the log-in.
     */
    private static boolean loggedIn;

    @Test
    public void likeAndUnlike() {
        Activity detail = openPost();
        View fab = detail.findViewById(R.id.fab_like);
        assertFalse(fab.isSelected());
        fab.performClick();
        // Polls until the button shows as liked, since the server call completes after the click.
        AppHarness.waitFor(fab::isSelected);
        assertTrue(server().liked);
        // The count after liking is kept so the unlike can be checked to take away exactly one.
        int liked = server().likesCount;
        // Puts time between the two clicks on the same button.
        AppHarness.pump(400);
        fab.performClick();
        AppHarness.waitFor(() -> !fab.isSelected());
        assertFalse(server().liked);
        assertEquals(liked - 1, server().likesCount);
    }

    @Test
    public void collectAndUncollect() {
        Activity detail = openPost();
        View collect = detail.findViewById(R.id.ll_collect_action);
        TextView label = detail.findViewById(R.id.tv_collect_action);
        collect.performClick();
        // Both the selected state and the label must change. Waiting for only one of them could
        // pass before the other updates.
        AppHarness.waitFor(() -> collect.isSelected()
                && detail.getString(R.string.already_collect).equals(label.getText().toString()));
        assertTrue(server().collected);
        AppHarness.pump(400);
        collect.performClick();
        AppHarness.waitFor(() -> !collect.isSelected()
                && detail.getString(R.string.collect).equals(label.getText().toString()));
        assertFalse(server().collected);
    }

    @Test
    public void followAndUnfollowAuthor() {
        Activity detail = openPost();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // Row 0 of the list is the one holding the follow views. It starts as "follow" because
        // this member does not follow the author.
        TextView follow = list.getChildAt(0).findViewById(R.id.tv_follow);
        assertEquals(detail.getString(R.string.follow_ta), follow.getText().toString());
        // The click goes to follow_layout, not the text. Later checks look up row 0 again rather
        // than keeping this view, because the row may be rebound.
        list.getChildAt(0).findViewById(R.id.follow_layout).performClick();
        // The server's isFollowing flag is checked first, then the label in the list.
        AppHarness.waitFor(() -> server().author.isFollowing);
        AppHarness.waitFor(() -> detail.getString(R.string.followed).equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_follow)).getText().toString()));
        AppHarness.pump(400);
        list.getChildAt(0).findViewById(R.id.follow_layout).performClick();
        AppHarness.waitFor(() -> !server().author.isFollowing);
        AppHarness.waitFor(() -> detail.getString(R.string.follow_ta).equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_follow)).getText().toString()));
    }

    @Test
    public void openAuthorProfile() {
        Activity detail = openPost();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.tv_name).performClick();
        Activity profile = AppHarness.next(detail);
        assertTrue(profile instanceof PersonalActivity);
        // The profile must load and show "Leader" among its text.
        AppHarness.waitFor(() -> AppHarness.text(profile).contains("Leader"));
    }

    /** The post as the server now gives it to the logged-in member. */
    private static Blog server() {
        // Scans every server post and keeps the id of the last one whose title matches. With no
        // match, id stays null.
        String id = null;
        for (Blog b : AppHarness.SERVER.state().posts()) {
            if (TITLE.equals(b.title)) {
                id = b.id;
            }
        }
        // blockingFirst waits for the first answer, so each call is a fresh synchronous read that
        // can be used inside waitFor polls.
        return ApiClient.getApi().getBlog(id).blockingFirst();
    }

    /** Logs in as a member who neither likes the post nor follows its author and opens it from "latest". */
    private static Activity openPost() {
        // Methods share the process: after the first log-in the start routes straight to home.
        Activity home = loggedIn ? AppHarness.next(AppHarness.launch()) : AppHarness.home(ServerState.MEMBER_PHONES[2]);
        // Set after the first log-in so that later methods take the relaunch branch.
        loggedIn = true;
        return AppHarness.openFromLatest(home, TITLE);
    }

}
