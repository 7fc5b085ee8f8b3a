/*
 * Covers three detail-screen actions on posts opened from the latest feed as the seeded member at
 * index 2. They are deleting the member's own seeded comment through the row's delete icon and a
 * confirm dialog, copying the post link from the more popup, and opening a link post's target in
 * WebViewActivity. find searches a view tree depth-first for a TextView by its trimmed text, and
 * row climbs from such a match up to the RecyclerView's direct child. As in the other feed tests,
 * a static loggedIn flag makes only the first home() call log in.
 */
package com.prirara.tribe.android.blogdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.model.api.request.Attachment;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ServerState;

/** Deleting one's comment, the more menu's copy link and a link post's web page, from a post opened in the feed. */
@RunWith(RobolectricTestRunner.class)
public class BlogMoreTest {

    /**
     * Must match a seeded post's title exactly, because both opening and lookup go by it.
     */
    private static final String TIPS = "Tips for new members";

    /**
     * Shared by all methods and never cleared, so only the first home() call logs in.
     */
    private static boolean loggedIn;

    @Test
    public void deleteOwnComment() {
        // the seeded "Thanks for the tips!" is this member's comment
        Activity detail = openPost(TIPS);
        String postId = post(TIPS).id;
        String mine = "Thanks for the tips!";
        // Precondition: the server holds the seeded comment before the test deletes it.
        assertTrue(AppHarness.SERVER.state().comments(postId).stream().anyMatch(c -> mine.equals(c.getTextContent().trim())));
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        AppHarness.waitFor(() -> {
            // Scrolling to the last position on every poll brings later comments into the attached
            // children. find only sees attached views, so the row may appear only after scrolling.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return row(list, mine) != null;
        });
        View delete = row(list, mine).findViewById(R.id.iv_delete);
        // The delete icon must be visible on this row, which holds the member's own comment.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        AppHarness.pump(200);
        // Deleting asks for confirmation in a dialog. Its option is found by the delete_comment
        // text inside the dialog's decor view and clicked.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.delete_comment))
                .performClick();
        // The server must drop the comment first; then the list, polled at its end as before, must
        // no longer show the row.
        AppHarness.waitFor(() -> AppHarness.SERVER.state().comments(postId).stream()
                .noneMatch(c -> mine.equals(c.getTextContent().trim())));
        AppHarness.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return row(list, mine) == null;
        });
    }

    @Test
    public void copyLinkFromMoreMenu() {
        Activity detail = openPost(TIPS);
        detail.findViewById(R.id.iv_more).performClick();
        AppHarness.pump(200);
        // The more menu is a popup window, so its content comes from Robolectric's latest popup
        // rather than from the activity's views.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // featuring and adding likes are the leader's and curators' alone
        assertEquals(null, find(menu, detail.getString(R.string.menu_add_featured)));
        // A plain member's menu lacks both the featuring and the add-likes entries, so find
        // returns null for each.
        assertEquals(null, find(menu, detail.getString(R.string.menu_add_likes)));
        View copy = find(menu, detail.getString(R.string.menu_copy_link));
        // The match is the label TextView. Climbing parents until a clickable view is found
        // reaches the menu entry that handles the click.
        while (!copy.isClickable()) {
            copy = (View) copy.getParent();
        }
        copy.performClick();
        AppHarness.pump(200);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the first item of the primary clip.
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the ending is checked: the link must end with the community and post path, with the
        // post id read from the server.
        assertTrue(link, link.endsWith("/communities/" + ServerState.COMMUNITY_ID + "/posts/" + post(TIPS).id));
        assertEquals(detail.getString(R.string.link_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openLinkInWebView() {
        // Logs in first, so that postBlog is sent as this member and the new post then shows in
        // latest.
        home();
        // A file the stub media server serves. The same string must come back exactly as the
        // WebView's last loaded URL.
        String url = AppHarness.SERVER.mediaUrl() + "seed/header.png";
        Attachment a = new Attachment();
        a.title = "A link to read";
        a.postType = "Link";
        a.linkTitle = "The guide";
        a.linkUrl = url;
        // blockingFirst waits until the server has accepted the post, so it exists before the feed
        // is opened.
        ApiClient.getApi().postBlog(a).blockingFirst();
        Activity detail = openPost("A link to read");
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        AppHarness.waitFor(() -> find(list, "The guide") != null);
        View item = find(list, "The guide");
        // Climbs from the link's title text to the list row, which is the view that takes the
        // click.
        while (item.getParent() != list) {
            item = (View) item.getParent();
        }
        item.performClick();
        Activity page = AppHarness.next(detail);
        assertEquals(WebViewActivity.class, page.getClass());
        // The web page screen must show the link's title among its text.
        assertTrue(AppHarness.text(page).contains("The guide"));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static Blog post(String title) {
        // First server post with the title. get() throws if there is none, which fails the test at
        // once.
        return AppHarness.SERVER.state().posts().stream().filter(b -> title.equals(b.title)).findFirst().get();
    }

    /** The list row that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        // A short pump before searching lets pending scrolling and binding reach the attached
        // rows.
        AppHarness.pump(100);
        View v = find(list, text);
        // Climbs to the list's direct child. A null match stays null, so callers can poll for
        // absence.
        while (v != null && v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static Activity home() {
        // Methods share the process: after the first log-in the start routes straight to home.
        Activity home = loggedIn ? AppHarness.next(AppHarness.launch()) : AppHarness.home(ServerState.MEMBER_PHONES[2]);
        // Set after the first log-in so that later methods take the relaunch branch.
        loggedIn = true;
        return home;
    }

    /** Logs in as a member and opens the post from "latest". */
    private static Activity openPost(String title) {
        Activity home = home();
        // Opens the post from the latest feed on the home screen that home() returned.
        return AppHarness.openFromLatest(home, title);
    }

    private static View find(View view, String text) {
        // A TextView matches when its trimmed text equals the search text exactly; for example, "
        // The guide " matches "The guide". Children are searched in order and the first match
        // wins. When no view matches, the result is null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
