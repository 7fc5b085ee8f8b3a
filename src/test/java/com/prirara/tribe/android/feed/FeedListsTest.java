package com.prirara.tribe.android.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.module.feed.FeedActivity;
import com.prirara.tribe.android.module.topicselect.TopicActivity;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.ServerState;

/** The drawer's lists: a topic's posts (through the topic list), saved posts and the reading history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class FeedListsTest {

    /** Methods share the process: after the first log-in the app starts straight at home. */
    private static boolean loggedIn;

    @Test
    public void topicListOpensTheTopicsPosts() {
        Activity home = home();
        drawerEntry(home, R.id.rl_category).performClick();
        Activity topics = AppHarness.next(home);
        assertEquals(TopicActivity.class, topics.getClass());
        assertTrue(AppHarness.text(topics).contains(topics.getString(R.string.select_category)));
        RecyclerView rows = topics.findViewById(R.id.recyclerView);
        // Rows are read below through getChildAt, so they must be laid out, not just counted by
        // the adapter.
        AppHarness.waitFor(() -> rows.getAdapter().getItemCount() >= 3 && rows.getChildCount() >= 3);
        View fanArt = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && "Fan art".contentEquals(title.getText())) {
                fanArt = rows.getChildAt(i);
            }
        }
        // If "Fan art" was not among the laid-out rows, fanArt is still null and this throws.
        fanArt.performClick();
        Activity feed = AppHarness.next(topics);
        assertEquals(FeedActivity.class, feed.getClass());
        // The topic list closes itself once a topic's feed opens.
        assertTrue(topics.isFinishing());
        List<String> titles = titles(feed);
        assertTrue(titles.contains("My first drawing"));
        // A post from another topic must not appear in this topic's feed.
        assertTrue(!titles.contains("Tips for new members"));
    }

    @Test
    public void savedPostsAndHistory() {
        AppCompatActivity home = home();
        String tips = null;
        for (Blog blog : AppHarness.SERVER.state().posts()) {
            if ("Tips for new members".equals(blog.title)) {
                tips = blog.id;
            }
        }
        // The post is saved straight through the API, not the UI; `tips` stays null if no post has
        // that title.
        ApiClient.getApi().postCollections(tips).blockingFirst();
        drawerEntry(home, R.id.rl_collect).performClick();
        Activity saved = AppHarness.next(home);
        assertTrue(AppHarness.text(saved).contains(saved.getString(R.string.my_collect)));
        assertEquals(1, titles(saved).size());
        assertEquals("Tips for new members", titles(saved).get(0));

        // reading a post from the saved list puts it in the history
        RecyclerView list = saved.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppHarness.next(saved);
        assertEquals(BlogDetailActivity.class, detail.getClass());
        AppHarness.waitFor(() -> AppHarness.text(detail).contains("Tips for new members"));
        // Gives the detail screen time to record the visit before the history is opened.
        AppHarness.pump(500);
        // Home stays under the detail screen, so its drawer can still be used.
        drawerEntry(home, R.id.rl_history).performClick();
        Activity history = AppHarness.next(home);
        assertTrue(AppHarness.text(history).contains(history.getString(R.string.view_history)));
        // The latest read is first in the history.
        assertEquals("Tips for new members", titles(history).get(0));
    }

    private static AppCompatActivity home() {
        // The first call logs in as member 2. Later calls relaunch the app, and its next screen is
        // home.
        Activity home = loggedIn ? AppHarness.next(AppHarness.launch()) : AppHarness.home(ServerState.MEMBER_PHONES[2]);
        loggedIn = true;
        return (AppCompatActivity) home;
    }

    private static View drawerEntry(Activity home, int id) {
        RecyclerView drawer = home.findViewById(R.id.recyclerView);
        // All drawer entries sit inside the item view at position 0.
        return drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    /** The titles of the posts a FeedActivity shows, once its first page is in. */
    private static List<String> titles(Activity feed) {
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // The adapter can still be unset at first, so both its presence and a non-empty list are
        // awaited.
        AppHarness.waitFor(() -> list.getAdapter() != null && !((MultiTypeAdapter) list.getAdapter()).getItems().isEmpty());
        List<String> out = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof Blog) {
                out.add(((Blog) item).title);
            }
        }
        return out;
    }
}
