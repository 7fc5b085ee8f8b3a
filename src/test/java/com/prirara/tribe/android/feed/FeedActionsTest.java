package com.prirara.tribe.android.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.module.feed.PostLeaderboardActivity;
import com.prirara.tribe.android.module.feed.blog.NormalFeedItem;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ServerState;

/** What a member does on a feed row and the feed header: open, like and unlike, card size, hot board. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class FeedActionsTest {

    /** Methods share the process: after the first log-in the app starts straight at home. */
    private static boolean loggedIn;

    @Test
    public void openPostFromFeed() {
        AppCompatActivity home = home();
        RecyclerView list = feed(home, 2);
        row(list, "My first drawing").performClick();
        Activity detail = AppHarness.next(home);
        assertEquals(BlogDetailActivity.class, detail.getClass());
        AppHarness.waitFor(() -> AppHarness.text(detail).contains("Drew my favourite character today."));
    }

    @Test
    public void likeThenUnlikeAfterConfirming() {
        AppCompatActivity home = home();
        RecyclerView list = feed(home, 2);
        String id = blog(list, "Who is the strongest?").id;
        row(list, "Who is the strongest?").findViewById(R.id.tv_like).performClick();
        // The like is checked on the server through the API, not only on the row.
        AppHarness.waitFor(() -> ApiClient.getApi().getBlog(id).blockingFirst().liked);
        // The blog and its row are looked up by title again on each poll, not kept, so the check
        // sees the item and view present at that moment.
        AppHarness.waitFor(() -> blog(list, "Who is the strongest?").likesCount == 1
                && row(list, "Who is the strongest?").findViewById(R.id.tv_like).isSelected());

        AppHarness.pump(400);
        row(list, "Who is the strongest?").findViewById(R.id.tv_like).performClick();
        // Unliking first asks for confirmation; until the positive button is tapped, the server
        // still has the like.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(ApiClient.getApi().getBlog(id).blockingFirst().liked);
        confirm.findViewById(R.id.tv_positive).performClick();
        AppHarness.waitFor(() -> !ApiClient.getApi().getBlog(id).blockingFirst().liked);
        AppHarness.waitFor(() -> blog(list, "Who is the strongest?").likesCount == 0
                && !row(list, "Who is the strongest?").findViewById(R.id.tv_like).isSelected());
    }

    @Test
    public void switchCardSizeIsKept() {
        AppCompatActivity home = home();
        RecyclerView list = feed(home, 2);
        // Position 0 is the header with the card-size buttons, and index 1 is the first post.
        // Small cards wrap posts as NormalFeedItem; big cards keep the Blog itself.
        at(list, 0).findViewById(R.id.iv_small_image).performClick();
        AppHarness.waitFor(() -> items(list).get(1) instanceof NormalFeedItem);
        // The choice is stored in preferences under "feed_latest_image_type", so it outlasts the
        // screen.
        assertEquals("small", JalveVanApplication.getPreferences().getString("feed_latest_image_type", null));
        assertTrue(at(list, 0).findViewById(R.id.iv_small_image).isSelected());

        AppHarness.pump(400);
        at(list, 0).findViewById(R.id.iv_big_image).performClick();
        AppHarness.waitFor(() -> items(list).get(1) instanceof Blog);
        assertEquals("big", JalveVanApplication.getPreferences().getString("feed_latest_image_type", null));
    }

    @Test
    public void hotBoardRanksThisWeeksPosts() {
        AppCompatActivity home = home();
        // Only tab 3's header is expected to show the hot-board button.
        RecyclerView smart = feed(home, 3);
        View hot = at(smart, 0).findViewById(R.id.tv_hot);
        assertEquals(View.VISIBLE, hot.getVisibility());
        hot.performClick();
        AppCompatActivity board = (AppCompatActivity) AppHarness.next(home);
        assertEquals(PostLeaderboardActivity.class, board.getClass());
        // The board has two pages: blogs at 0 and discussions at 1.
        RecyclerView blogs = page(board, 0);
        RecyclerView discussions = page(board, 1);
        AppHarness.waitFor(() -> !items(blogs).isEmpty() && !items(discussions).isEmpty());
        List<String> titles = new ArrayList<>();
        for (Object item : items(blogs)) {
            if (item instanceof Blog) {
                assertEquals("Blog", ((Blog) item).postType);
                // Ranks start at 1 and rise by one in list order; only "Blog" posts appear on this
                // page.
                assertEquals(titles.size() + 1, ((Blog) item).rank);
                titles.add(((Blog) item).title);
            }
        }
        assertTrue(titles.contains("Tips for new members"));
        // The discussions page has no header: index 0 is already a post.
        assertEquals("Who is the strongest?", ((Blog) items(discussions).get(0)).title);
    }

    private static AppCompatActivity home() {
        // The first call logs in as member 2. Later calls relaunch the app, and its next screen is
        // home, since the session persists across methods.
        Activity home = loggedIn ? AppHarness.next(AppHarness.launch()) : AppHarness.home(ServerState.MEMBER_PHONES[2]);
        loggedIn = true;
        return (AppCompatActivity) home;
    }

    /** The list of the home tab at the given position, once its first page is in. */
    private static RecyclerView feed(AppCompatActivity home, int tab) {
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(tab);
        RecyclerView list = page(home, tab);
        // More than one item, because position 0 is the header; at least one post must be in.
        AppHarness.waitFor(() -> items(list).size() > 1);
        return list;
    }

    private static RecyclerView page(AppCompatActivity host, int position) {
        // Lets the pager attach the page's fragment. "android:switcher:<pager id>:<position>" is
        // the tag FragmentPagerAdapter gives its pages.
        AppHarness.pump(100);
        Fragment page = host.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return page.getView().findViewById(R.id.recycler_view);
    }

    private static List<?> items(RecyclerView list) {
        return ((MultiTypeAdapter) list.getAdapter()).getItems();
    }

    private static Blog blog(RecyclerView list, String title) {
        for (Object item : items(list)) {
            if (item instanceof Blog && title.equals(((Blog) item).title)) {
                return (Blog) item;
            }
        }
        // A missing title fails the test here, not later as -1 from indexOf.
        throw new AssertionError("no row " + title);
    }

    /** The row view showing the blog with this title, scrolled into view. */
    private static View row(RecyclerView list, String title) {
        // The adapter's item list is indexed the same as adapter positions.
        return at(list, items(list).indexOf(blog(list, title)));
    }

    private static View at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only schedules the layout, so the holder is polled until it exists.
        AppHarness.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
