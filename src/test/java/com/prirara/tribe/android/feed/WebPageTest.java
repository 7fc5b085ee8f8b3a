/*
 * Posts a link through the app's API client and refreshes the latest feed tab until the post
 * appears at position 1. It then taps the link and checks the web view screen's title and the URL
 * it loaded. The test runs on a 1500dp-high screen set by its Config qualifier.
 */
package com.prirara.tribe.android.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.model.api.request.Attachment;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.ServerState;

/** A link post's link in the feed opens the page in the app's web view, titled by the link title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class WebPageTest {

    @Test
    public void linkOpensInAppWebView() {
        AppCompatActivity home = (AppCompatActivity) AppHarness.home(ServerState.MEMBER_PHONES[0]);
        // A server URL, compared at the end with the one the web view was told to load.
        String url = AppHarness.SERVER.mediaUrl() + "seed/header.png";
        Attachment a = new Attachment();
        a.title = "A guide";
        a.postType = "Link";
        a.linkTitle = "The guide";
        a.linkUrl = url;
        // blockingFirst waits for the server's answer, so the post exists before the feed is
        // refreshed.
        ApiClient.getApi().postBlog(a).blockingFirst();

        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Pumps so the pager attaches page 2 before its fragment is looked up by tag.
        AppHarness.pump(100);
        Fragment latest = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":2");
        RecyclerView list = latest.getView().findViewById(R.id.recycler_view);
        // Waits for the first load before forcing a refresh that must bring in the new post.
        AppHarness.waitFor(() -> items(list).size() > 1);
        ((SmartRefreshLayout) latest.getView().findViewById(R.id.refresh_layout)).autoRefresh();
        // The new post is expected at position 1 and must be a Blog titled A guide.
        AppHarness.waitFor(() -> items(list).get(1) instanceof Blog && "A guide".equals(((Blog) items(list).get(1)).title));
        list.scrollToPosition(1);
        AppHarness.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_link).performClick();

        Activity page = AppHarness.next(home);
        assertEquals(WebViewActivity.class, page.getClass());
        // The link title, not the post title, names the page.
        assertTrue(AppHarness.text(page).contains("The guide"));
        WebView web = page.findViewById(R.id.webview);
        // Robolectric's WebView shadow records the last URL passed to it for loading.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * The feed's adapter is a MultiTypeAdapter, whose items may be of several types, hence the
     * instanceof check on Blog.
     */
    private static List<?> items(RecyclerView list) {
        return ((MultiTypeAdapter) list.getAdapter()).getItems();
    }
}
