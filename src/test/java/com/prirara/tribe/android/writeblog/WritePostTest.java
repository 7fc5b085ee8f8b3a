/*
 * Publishes posts through the editor reached from the home screen's write buttons, on Robolectric
 * against the stub server, and checks each result in the server's post list. open taps a write
 * button and follows it to the editor, and title and body reach the editor's first two list rows.
 * publish taps the right button, waits for one more post and returns it by index. The image picker
 * and the keyword screen are answered through shadow activity results, and drafts are checked by
 * reopening the draft list. A static loggedIn flag makes the first home() call log in as
 * LEADER_PHONE and later ones relaunch.
 */
package com.prirara.tribe.android.writeblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.b.c.a.a_2;
import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.BlogContent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ServerState;

/**
 * Writing from the home screen's write buttons: the three post kinds published, the editor's tools
 * (link block, text style and size, keywords, background) and drafts.
 */
@RunWith(RobolectricTestRunner.class)
public class WritePostTest {

    /**
     * Shared by all tests through home(); only the first call logs in.
     */
    private static boolean loggedIn;

    @Test
    public void publishesNormalPostWithImage() throws Exception {
        Activity editor = open(R.id.edit_blog);
        RecyclerView list = editor.findViewById(R.id.rv_content);
        // an empty title, then an empty body, are refused with their messages
        click(editor.findViewById(R.id.right_button));
        assertEquals(editor.getString(R.string.alert_input_title), ShadowToast.getTextOfLatestToast());
        title(editor).setText("My first post");
        click(editor.findViewById(R.id.right_button));
        assertEquals(editor.getString(R.string.alert_intpu_content), ShadowToast.getTextOfLatestToast());

        body(editor).setText("Hello world");
        // The image tool starts a picker for result. pick answers it with a red PNG, after which
        // the list's item count reaches 3.
        click(editor.findViewById(R.id.ll_image));
        pick(editor, "picked.png", Color.RED);
        AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<Blog> before = AppHarness.SERVER.state().posts();
        // publishing waits (refused with a message) while the image uploads
        AppHarness.waitFor(() -> {
            click(editor.findViewById(R.id.right_button));
            return AppHarness.SERVER.state().posts().size() > before.size();
        });
        Blog post = AppHarness.SERVER.state().posts().get(before.size());
        assertEquals("Blog", post.postType);
        assertEquals("My first post", post.title);
        // The image block's data must lie under the stub server's media URL, which shows the file
        // was uploaded rather than sent as a local path.
        assertTrue(block(post, "image").data.startsWith(AppHarness.SERVER.mediaUrl()));
        assertEquals("Hello world", block(post, "text").data);
        AppHarness.waitFor(editor::isFinishing);
    }

    @Test
    public void publishesLinkPost() {
        // The link button opens the editor with the URL dialog already showing.
        Activity editor = open(R.id.edit_link);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.link_edit)).setText("https://a.io/news");
        dialog.findViewById(R.id.ok).performClick();
        TextView linkTitle = editor.findViewById(R.id.link_title);
        // The link title appears some time after OK, so it is waited for, then copied into the
        // post title after a further pump.
        AppHarness.waitFor(() -> "a.io - news".equals(linkTitle.getText().toString()));
        assertEquals("https://a.io/news", ((TextView) editor.findViewById(R.id.link_text)).getText().toString());
        AppHarness.pump(100);
        assertEquals("a.io - news", title(editor).getText().toString());
        body(editor).setText("Worth a read");

        // For a link post the title and linkTitle are the same text, the URL goes to link and the
        // body becomes the first content block.
        Blog post = publish(editor);
        assertEquals("Link", post.postType);
        assertEquals("a.io - news", post.title);
        assertEquals("https://a.io/news", post.link);
        assertEquals("a.io - news", post.linkTitle);
        assertEquals("Worth a read", post.content.get(0).data);
    }

    @Test
    public void publishesQuestion() {
        Activity editor = open(R.id.edit_discussion);
        List<Blog> before = AppHarness.SERVER.state().posts();
        title(editor).setText("Who won today");
        body(editor).setText("Short body");
        // A title without a question mark is refused first. After that is fixed, the short body is
        // refused with the length message, and the size check confirms neither attempt added a
        // post.
        click(editor.findViewById(R.id.right_button));
        assertEquals(editor.getString(R.string.alert_input_title_with_question_mark), ShadowToast.getTextOfLatestToast());
        title(editor).setText("Who won today?");
        click(editor.findViewById(R.id.right_button));
        assertEquals(editor.getString(R.string.alert_discussion_content_length), ShadowToast.getTextOfLatestToast());
        assertEquals(before.size(), AppHarness.SERVER.state().posts().size());

        body(editor).setText("Did anyone watch the final match?");
        Blog post = publish(editor);
        assertEquals("Discussion", post.postType);
        assertEquals("Who won today?", post.title);
        assertEquals("Did anyone watch the final match?", post.content.get(0).data);
    }

    @Test
    public void insertsLinkBlock() {
        Activity editor = write("Links");
        click(editor.findViewById(R.id.ll_link));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.title_edit)).setText("A guide");
        ((EditText) dialog.findViewById(R.id.url_edit)).setText("no link here");
        // Text that is not a link is refused with a toast while the dialog stays open, so the URL
        // can be retyped under the same title.
        click(dialog.findViewById(R.id.confirm_button));
        assertEquals(editor.getString(R.string.alert_link_invalid), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.url_edit)).setText("https://b.io/guide");
        click(dialog.findViewById(R.id.confirm_button));

        // The link block keeps the dialog's title in title and the URL in data.
        BlogContent link = block(publish(editor), "link");
        assertEquals("A guide", link.title);
        assertEquals("https://b.io/guide", link.data);
    }

    @Test
    public void changesTextStyleAndSize() {
        Activity editor = write("Styled");
        // The body gets focus first so the size and style tools apply to it.
        body(editor).requestFocus();
        float normal = body(editor).getTextSize();
        // One click on the size tool raises the body to 18sp, compared in pixels within 0.5 px.
        // The style dialog then sets bold and is closed.
        click(editor.findViewById(R.id.ll_text_size));
        click(editor.findViewById(R.id.ll_text_style));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bold_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close_button));
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                editor.getResources().getDisplayMetrics()), body(editor).getTextSize(), 0.5f);
        assertTrue(body(editor).getTextSize() > normal);

        String style = block(publish(editor), "text").style;
        // The published style string only has to contain 2 and B; the string itself is the failure
        // message.
        assertTrue(style, style.contains("2") && style.contains("B"));
    }

    @Test
    public void editsKeywords() {
        Activity editor = write("Tagged");
        click(editor.findViewById(R.id.tv_keywords));
        // The editor starts the keyword screen for result, and the test starts that activity
        // itself from a parceled copy of the request.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        // the system hands each side its own copy of the extras
        Activity keywordsScreen = AppHarness.start(AppHarness.parceled(request));
        EditText input = keywordsScreen.findViewById(R.id.et_keyword);
        // Four entries: art is added, the long phrase is not kept, the second art gives the
        // already-added toast, and fans is added, leaving two.
        for (String word : new String[] {"art", "far too long", "art", "fans"}) {
            input.setText(word);
            keywordsScreen.findViewById(R.id.tv_create).performClick();
        }
        assertEquals(keywordsScreen.getString(R.string.keyword_already_added), ShadowToast.getTextOfLatestToast());
        keywordsScreen.findViewById(R.id.right_button).performClick();
        // The result goes back to the editor through its shadow, again as a parceled copy, before
        // the count label is read.
        shadowOf(editor).receiveResult(request, shadowOf(keywordsScreen).getResultCode(),
                AppHarness.parceled(shadowOf(keywordsScreen).getResultIntent()));
        AppHarness.pump(100);
        assertEquals("2", ((TextView) editor.findViewById(R.id.tv_keywords_count)).getText().toString());

        // Keywords reach the server in the order they were added.
        assertEquals(Arrays.asList("art", "fans"), publish(editor).keywords);
    }

    @Test
    public void setsAndRemovesBackground() throws Exception {
        Activity editor = write("With background");
        // pickBackground returns only once the background icon is hidden, the sign that a
        // background is set.
        pickBackground(editor);
        String url = publish(editor).backgroundImageUrl;
        assertTrue(url, url.startsWith(AppHarness.SERVER.mediaUrl()));

        Activity second = write("Plain again");
        pickBackground(second);
        // With a background set, the background tool opens a popup window, found through
        // lastWindow; its remove action shows the icon again.
        click(second.findViewById(R.id.ll_background));
        click(PostActionsTest.lastWindow().findViewById(R.id.remove_background));
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_background_icon).getVisibility());
        // After removal the post is published with an empty backgroundImageUrl, not null.
        assertEquals("", publish(second).backgroundImageUrl);
    }

    @Test
    public void savesReopensAndDeletesDraft() {
        Activity editor = write("Half done");
        body(editor).setText("To be continued");
        // Back on an edited post shows a save dialog; its positive button saves the draft and
        // closes the editor.
        editor.onBackPressed();
        AppHarness.pump(100);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        AppHarness.waitFor(editor::isFinishing);

        Activity home = home();
        RecyclerView drafts = openDrafts(home).findViewById(R.id.rv_draft);
        View row = row(drafts, "Half done");

        // Tapping the row opens the draft in an editor started from the draft list, with title and
        // body restored.
        click(row);
        Activity reopened = AppHarness.next((Activity) drafts.getContext());
        AppHarness.pump(100);
        assertEquals("Half done", title(reopened).getText().toString());
        assertEquals("To be continued", body(reopened).getText().toString());
        reopened.finish();

        // A long press offers deletion in a dialog, where the option is found by its label.
        row.performLongClick();
        AppHarness.pump(100);
        click(AppHarness.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                home.getString(R.string.delete_draft)));
        // The open list loses the row at once, and a newly opened list confirms the deletion.
        assertEquals(null, row(drafts, "Half done"));
        // the row is gone from the database too: a fresh list does not show it
        assertEquals(null, row(openDrafts(home).findViewById(R.id.rv_draft), "Half done"));
    }

    /** The draft list's row showing the title, or null. */
    private static View row(RecyclerView list, String title) {
        // Lays the list out at 320×3000 px so the rows are attached and searchable. It then climbs
        // from the matching text view to the list's direct child, the row itself. Returns null
        // when no view shows the title.
        AppHarness.layout(list, 320, 3000);
        View item = AppHarness.find(list, title);
        while (item != null && item.getParent() != list) {
            item = (View) item.getParent();
        }
        return item;
    }

    /** From the app's start (logging in the first time), the home screen. */
    private static Activity home() {
        Activity home = loggedIn ? AppHarness.next(AppHarness.launch()) : AppHarness.home(ServerState.LEADER_PHONE);
        loggedIn = true;
        return home;
    }

    /**
     * Taps one of home's write buttons and returns the activity it starts, the editor for that
     * kind of post.
     */
    private static Activity open(int writeButton) {
        Activity home = home();
        home.findViewById(writeButton).performClick();
        return AppHarness.next(home);
    }

    /** A new normal post with a title and a line of text. */
    private static Activity write(String title) {
        Activity editor = open(R.id.edit_blog);
        title(editor).setText(title);
        body(editor).setText("Some text");
        return editor;
    }

    /**
     * Child 0 of the editor's content list holds the title field and child 1 is the body EditText
     * itself; both need the list's first rows to be attached.
     */
    private static EditText title(Activity editor) {
        return ((RecyclerView) editor.findViewById(R.id.rv_content)).getChildAt(0).findViewById(R.id.title_edit);
    }

    private static EditText body(Activity editor) {
        return (EditText) ((RecyclerView) editor.findViewById(R.id.rv_content)).getChildAt(1);
    }

    /**
     * Opens the draft list from the home screen's draft button and pumps so its rows are bound.
     */
    private static Activity openDrafts(Activity home) {
        click(home.findViewById(R.id.draft));
        Activity drafts = AppHarness.next(home);
        AppHarness.pump(100);
        return drafts;
    }

    /** Publishes and returns the post as the server holds it. */
    private static Blog publish(Activity editor) {
        // Snapshot of the post list before the click; the new post is read at index before.size().
        // The method waits both for the post and for the editor to finish.
        List<Blog> before = AppHarness.SERVER.state().posts();
        click(editor.findViewById(R.id.right_button));
        AppHarness.waitFor(() -> AppHarness.SERVER.state().posts().size() > before.size());
        AppHarness.waitFor(editor::isFinishing);
        return AppHarness.SERVER.state().posts().get(before.size());
    }

    /**
     * Returns the first content block of the given type, or fails the test naming the post's
     * title.
     */
    private static BlogContent block(Blog post, String type) {
        for (BlogContent content : post.content) {
            if (type.equals(content.type)) {
                return content;
            }
        }
        throw new AssertionError("no " + type + " block in " + post.title);
    }

    private static void pickBackground(Activity editor) throws Exception {
        click(editor.findViewById(R.id.ll_background));
        pick(editor, "background.png", Color.BLUE);
        AppHarness.waitFor(() -> editor.findViewById(R.id.iv_background_icon).getVisibility() == View.GONE);
    }

    /** Answers the image picker the editor started with one plain PNG. */
    private static void pick(Activity editor, String name, int color) throws Exception {
        // Takes the intent the editor just started for result, so pick must run right after the
        // tap that starts the picker.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        File file = new File(editor.getCacheDir(), name);
        // A 40×30 solid-colour bitmap written as PNG into the cache directory gives the editor a
        // real file to read and upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries a one-entry list built from the file path under
        // Boxing.EXTRA_SELECTED_MEDIA, delivered with RESULT_OK as if the picker had returned it.
        ArrayList<a_2> picked = new ArrayList<>();
        picked.add(new a_2("1", file.getPath()));
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA, picked));
    }

    /**
     * Same tap-then-pump helper as in PostActionsTest, giving dialogs and toasts 400 ms to appear.
     */
    private static void click(View view) {
        view.performClick();
        AppHarness.pump(400);
    }
}
