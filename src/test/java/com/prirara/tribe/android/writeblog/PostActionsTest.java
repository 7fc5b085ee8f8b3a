package com.prirara.tribe.android.writeblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Blog;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.server.ServerState;

/**
 * From a post opened in the feed: the author edits it (job 9), it is shared (job 10), and on the 50th post read
 * the app asks for a rating, with feedback for fewer than five stars (job 11).
 */
@RunWith(RobolectricTestRunner.class)
public class PostActionsTest {

    private static final String TIPS = "Tips for new members";

    private static boolean loggedIn;

    @Test
    public void editsOwnPost() throws Exception {
        Activity home = home();
        Activity detail = openPost(home, "My first drawing");
        String topic = null;
        for (Blog b : AppHarness.SERVER.state().posts()) {
            topic = "My first drawing".equals(b.title) ? b.topicId : topic;
        }
        click(detail.findViewById(R.id.iv_more));
        View edit = AppHarness.find(lastWindow(), detail.getString(R.string.menu_edit));
        while (!edit.hasOnClickListeners()) {
            edit = (View) edit.getParent();
        }
        edit.performClick();
        Activity editor = AppHarness.next(detail);
        AppHarness.pump(100);
        RecyclerView list = editor.findViewById(R.id.rv_content);
        EditText title = list.getChildAt(0).findViewById(R.id.title_edit);
        assertEquals("My first drawing", title.getText().toString());
        assertEquals("Drew my favourite character today.", ((EditText) list.getChildAt(1)).getText().toString());

        title.setText("My best drawing");
        click(editor.findViewById(R.id.right_button));
        AppHarness.waitFor(editor::isFinishing);
        Blog post = null;
        for (Blog b : AppHarness.SERVER.state().posts()) {
            post = "My best drawing".equals(b.title) ? b : post;
        }
        assertEquals("Drew my favourite character today.", post.content.get(0).data);
        assertEquals("Blog", post.postType);
        // the post keeps its topic through the edit
        assertEquals(topic, post.topicId);
        AppHarness.waitFor(() -> AppHarness.find(detail.getWindow().getDecorView(), "My best drawing") != null);
    }

    @Test
    public void sharesTitleAndLink() {
        Activity home = home();
        Activity detail = openPost(home, TIPS);
        String link = null;
        for (Blog b : AppHarness.SERVER.state().posts()) {
            link = TIPS.equals(b.title) ? "/posts/" + b.id : link;
        }

        share(detail, R.id.share_qq);
        Bundle qq = Tencent.lastShareParams;
        assertEquals(TIPS, qq.getString(QQShare.SHARE_TO_QQ_TITLE));
        assertTrue(qq.getString(QQShare.SHARE_TO_QQ_TARGET_URL).endsWith(link));

        share(detail, R.id.share_sina);
        WebpageObject weibo = (WebpageObject) WbShareHandler.lastMessage.mediaObject;
        assertEquals(TIPS, weibo.title);
        assertTrue(weibo.actionUrl.endsWith(link));

        share(detail, R.id.copy_link);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(link));
        assertEquals(detail.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratesAndSendsFeedback() throws Exception {
        Activity home = home();
        // 49 posts read so far: the next read is the 50th
        JalveVanApplication.getPreferences().putInt("post_read_count", 49);
        Activity detail = openPost(home, TIPS);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5);
        click(rating.findViewById(R.id.tv_positive));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.find(prompt.getWindow().getDecorView(), detail.getString(R.string.thanks_for_liking)) != null);
        click(prompt.findViewById(R.id.tv_positive));
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals("market://details?id=" + detail.getPackageName(), store.getDataString());
        assertTrue(JalveVanApplication.getPreferences().getBoolean("have_rating"));

        // a later 50th read, after the flag is cleared again: three stars open the feedback form
        JalveVanApplication.getPreferences().putBoolean("have_rating", false);
        JalveVanApplication.getPreferences().putInt("post_read_count", 99);
        detail.finish();
        Activity again = openPost(home, TIPS);
        rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(3);
        click(rating.findViewById(R.id.tv_positive));
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.content)).setText("Please add dark mode");
        click(feedback.findViewById(R.id.submit));
        AppHarness.waitFor(() -> AppHarness.SERVER.state().feedbacks().contains("Please add dark mode"));
        AppHarness.waitFor(() -> again.getString(R.string.feedback_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the app's start (logging in the first time), the home screen of the author of "My first drawing". */
    private static Activity home() {
        Activity home = loggedIn ? AppHarness.next(AppHarness.launch()) : AppHarness.home(ServerState.MEMBER_PHONES[0]);
        loggedIn = true;
        return home;
    }

    private static void share(Activity detail, int option) {
        click(detail.findViewById(R.id.iv_share));
        click(ShadowDialog.getLatestDialog().findViewById(option));
    }

    /** Opens the post with the given title from the "latest" feed tab. */
    static Activity openPost(Activity home, String title) {
        Activity detail = AppHarness.openFromLatest(home, title);
        AppHarness.pump(400);
        return detail;
    }

    /** The root view of the window shown last (a popup or dialog). */
    static View lastWindow() throws Exception {
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        return views.get(views.size() - 1);
    }

    static void click(View view) {
        view.performClick();
        AppHarness.pump(400);
    }
}
