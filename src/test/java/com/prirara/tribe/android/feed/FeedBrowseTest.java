package com.prirara.tribe.android.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.model.api.request.Attachment;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.feed.blog.FooterItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.ServerState;

/** Home's "latest" tab: pull to refresh shows new posts, scrolling to the end loads the next page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class FeedBrowseTest {

    @Test
    public void latestFeedRefreshesAndPages() {
        AppCompatActivity home = (AppCompatActivity) AppHarness.home(ServerState.MEMBER_PHONES[0]);
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Tab 2 is the "latest" feed.
        pager.setCurrentItem(2);
        AppHarness.pump(200);
        Fragment latest = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":2");
        SmartRefreshLayout refresh = latest.getView().findViewById(R.id.refresh_layout);
        RecyclerView list = latest.getView().findViewById(R.id.recycler_view);
        int before = AppHarness.SERVER.state().posts().size();
        // At first the whole of the server's posts fits on one page.
        AppHarness.waitFor(() -> blogs(list).size() == before);

        // 21 posts is one more than a page of 20. The refresh shows exactly 20; the last new one
        // and the older `before` posts need further pages.
        for (int i = 0; i < 21; i++) {
            Attachment a = new Attachment();
            a.title = "Paging post " + i;
            a.postType = "Blog";
            ApiClient.getApi().postBlog(a).blockingFirst();
        }
        // Posts made through the API do not appear until the list is refreshed.
        assertFalse(titles(list).contains("Paging post 20"));

        assertTrue(refresh.autoRefresh());
        // The refresh replaces the list with the first page: the 20 newest.
        AppHarness.waitFor(() -> !refresh.isRefreshing() && blogs(list).size() == 20);
        // Newest first: the last post made heads the list.
        assertEquals("Paging post 20", blogs(list).get(0).title);

        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHarness.waitFor(() -> blogs(list).size() == before + 21);
        // Equal counts of titles and distinct titles show that no post was loaded twice across
        // pages.
        assertEquals(before + 21, new HashSet<>(titles(list)).size());
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // A second scroll to the end only adds the footer that marks no more pages; the post count
        // stays the same.
        AppHarness.waitFor(() -> items(list).get(items(list).size() - 1) instanceof FooterItem);
        assertEquals(before + 21, blogs(list).size());
    }

    private static List<?> items(RecyclerView list) {
        return ((MultiTypeAdapter) list.getAdapter()).getItems();
    }

    private static List<Blog> blogs(RecyclerView list) {
        List<Blog> out = new ArrayList<>();
        for (Object item : items(list)) {
            if (item instanceof Blog) {
                out.add((Blog) item);
            }
        }
        return out;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Blog blog : blogs(list)) {
            out.add(blog.title);
        }
        return out;
    }
}
