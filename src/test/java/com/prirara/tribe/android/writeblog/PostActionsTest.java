/*
 * Runs the post detail screen on Robolectric against the stub server and checks three flows, each
 * starting from a post opened in the latest tab. The flows are the author editing the post,
 * sharing to each target and the clipboard, and the rating prompt on the 50th read. The static
 * loggedIn flag links the tests: the first home() call logs in MEMBER_PHONES[0] and later calls
 * relaunch with the kept session. Results are read from the SDKs' recorded last share, the shadow
 * package manager, shadow dialogs and toasts. click pumps the looper after each tap so the next
 * lookup finds what the tap opened.
 */
package com.prirara.tribe.android.writeblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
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
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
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
 * From a post opened in the feed: the author edits it, it is shared (each target), and on the 50th post read
 * the app asks for a rating, with feedback for fewer than five stars.
 */
@RunWith(RobolectricTestRunner.class)
public class PostActionsTest {

    /**
     * Title of a post in the stub data that the share and rating tests open from the latest feed.
     */
    private static final String TIPS = "Tips for new members";

    /** The certificate the WeChat SDK expects of the WeChat app (the SDK's own constant). */
    private static final String WECHAT_SIGNATURE =
            "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355040613023836"
            + "31123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c"
            + "54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a30380603"
            + "55040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e74204365"
            + "6e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d343130313131313433"
            + "3933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713"
            + "085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e292043"
            + "6f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f752052657365617263"
            + "6820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a"
            + "864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d6"
            + "0cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8ba"
            + "d12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e9302"
            + "03010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce5458"
            + "42d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9"
            + "d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b8914"
            + "99";

    /**
     * Read and set only by home(); the first test to run performs the login and later ones
     * relaunch.
     */
    private static boolean loggedIn;

    @Test
    public void editsOwnPost() throws Exception {
        Activity home = home();
        Activity detail = openPost(home, "My first drawing");
        // Keeps the topicId of the last post with this title, taken before the edit so it can be
        // compared afterwards.
        String topic = null;
        for (Blog b : AppHarness.SERVER.state().posts()) {
            topic = "My first drawing".equals(b.title) ? b.topicId : topic;
        }
        click(detail.findViewById(R.id.iv_more));
        // The menu is a separate window, so the item is found in the last window by its label. The
        // label's own view may lack the click listener, so the loop climbs parents until one has
        // it.
        View edit = AppHarness.find(lastWindow(), detail.getString(R.string.menu_edit));
        while (!edit.hasOnClickListeners()) {
            edit = (View) edit.getParent();
        }
        edit.performClick();
        Activity editor = AppHarness.next(detail);
        AppHarness.pump(100);
        RecyclerView list = editor.findViewById(R.id.rv_content);
        // Child 0 of the editor's list holds the title field and child 1 is the body EditText,
        // prefilled from the post.
        EditText title = list.getChildAt(0).findViewById(R.id.title_edit);
        assertEquals("My first drawing", title.getText().toString());
        assertEquals("Drew my favourite character today.", ((EditText) list.getChildAt(1)).getText().toString());

        title.setText("My best drawing");
        click(editor.findViewById(R.id.right_button));
        // Saving finishes the editor; only then is the server's copy looked up by the new title.
        AppHarness.waitFor(editor::isFinishing);
        Blog post = null;
        for (Blog b : AppHarness.SERVER.state().posts()) {
            post = "My best drawing".equals(b.title) ? b : post;
        }
        // A title-only edit leaves the first content block and the Blog type unchanged.
        assertEquals("Drew my favourite character today.", post.content.get(0).data);
        assertEquals("Blog", post.postType);
        // the post keeps its topic through the edit
        assertEquals(topic, post.topicId);
        // The detail screen shows the new title only once it reloads, so this waits rather than
        // asserting at once.
        AppHarness.waitFor(() -> AppHarness.find(detail.getWindow().getDecorView(), "My best drawing") != null);
    }

    @Test
    public void sharesTitleAndLink() {
        Activity home = home();
        Activity detail = openPost(home, TIPS);
        String link = null;
        for (Blog b : AppHarness.SERVER.state().posts()) {
            // Each target's URL is compared only by its ending /posts/<id>, leaving the host part
            // unchecked.
            link = TIPS.equals(b.title) ? "/posts/" + b.id : link;
        }

        share(detail, R.id.share_qq);
        // Tencent.lastShareParams holds the Bundle from the last QQ share, read with QQShare keys.
        Bundle qq = Tencent.lastShareParams;
        assertEquals(TIPS, qq.getString(QQShare.SHARE_TO_QQ_TITLE));
        assertTrue(qq.getString(QQShare.SHARE_TO_QQ_TARGET_URL).endsWith(link));

        share(detail, R.id.share_sina);
        WebpageObject weibo = WbShareHandler.lastMessage.mediaObject;
        assertEquals(TIPS, weibo.title);
        assertTrue(weibo.actionUrl.endsWith(link));

        // WeChat (the served SDK) sends to the installed WeChat app, which it knows by its signature
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature(WECHAT_SIGNATURE)};
        shadowOf(detail.getPackageManager()).installPackage(wechat);
        share(detail, R.id.share_wechat);
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The request is rebuilt from the started intent's extras, which shows what the app put in
        // the message: a chat-session scene, the title and the webpage URL.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(TIPS, req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith(link));

        share(detail, R.id.copy_link);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link places the URL in the system clipboard and confirms with a toast.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(link));
        assertEquals(detail.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratesAndSendsFeedback() throws Exception {
        Activity home = home();
        // 49 posts read so far: the next read is the 50th
        JalveVanApplication.getPreferences().putInt("post_read_count", 49);
        // Opening the post counts the read, and the rating dialog it shows is taken as the latest
        // dialog.
        Activity detail = openPost(home, TIPS);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5);
        // Five stars lead to the thank-you prompt; its positive button opens the store page and
        // sets have_rating.
        click(rating.findViewById(R.id.tv_positive));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.find(prompt.getWindow().getDecorView(), detail.getString(R.string.thanks_for_liking)) != null);
        click(prompt.findViewById(R.id.tv_positive));
        Intent store = shadowOf(detail).getNextStartedActivity();
        // The store intent carries the market details URI for the app's own package name.
        assertEquals("market://details?id=" + detail.getPackageName(), store.getDataString());
        assertTrue(JalveVanApplication.getPreferences().getBoolean("have_rating"));

        // a later 50th read, after the flag is cleared again: three stars open the feedback form
        JalveVanApplication.getPreferences().putBoolean("have_rating", false);
        // Set to 99 so the next read is the 100th, another multiple of 50.
        JalveVanApplication.getPreferences().putInt("post_read_count", 99);
        // Finishing the first detail screen lets the next openPost start from the home screen
        // again.
        detail.finish();
        Activity again = openPost(home, TIPS);
        rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(3);
        // With three stars the positive button opens the feedback dialog instead of the store
        // prompt.
        click(rating.findViewById(R.id.tv_positive));
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.content)).setText("Please add dark mode");
        click(feedback.findViewById(R.id.submit));
        // Submission completes asynchronously: first the stub server must hold the text, then the
        // success toast must show.
        AppHarness.waitFor(() -> AppHarness.SERVER.state().feedbacks().contains("Please add dark mode"));
        AppHarness.waitFor(() -> again.getString(R.string.feedback_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the app's start (logging in the first time), the home screen of the author of "My first drawing". */
    private static Activity home() {
        // The first call logs in and lands on the home screen. Later calls launch the app again
        // and follow it to the screen it opens, which with the session kept is home.
        Activity home = loggedIn ? AppHarness.next(AppHarness.launch()) : AppHarness.home(ServerState.MEMBER_PHONES[0]);
        loggedIn = true;
        return home;
    }

    /**
     * Opens the share dialog from the detail screen's share icon, then clicks the given target
     * inside it.
     */
    private static void share(Activity detail, int option) {
        click(detail.findViewById(R.id.iv_share));
        click(ShadowDialog.getLatestDialog().findViewById(option));
    }

    /** Opens the post with the given title from the "latest" feed tab. */
    static Activity openPost(Activity home, String title) {
        // Pumps 400 ms so the detail content, and any dialog shown on opening, exist when the
        // caller looks for them.
        Activity detail = AppHarness.openFromLatest(home, title);
        AppHarness.pump(400);
        return detail;
    }

    /** The root view of the window shown last (a popup or dialog). */
    static View lastWindow() throws Exception {
        // Reads the platform's private list of window root views through reflection. The last
        // entry is the window added most recently, which also covers popups that ShadowDialog does
        // not track. It throws if no window is open.
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        return views.get(views.size() - 1);
    }

    /**
     * Each tap is followed by 400 ms of looper pumping so the dialog, toast or activity it causes
     * exists before the caller looks it up.
     */
    static void click(View view) {
        view.performClick();
        AppHarness.pump(400);
    }
}
