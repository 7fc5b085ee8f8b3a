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

/** Jobs 4-7: the editor's tools (link block, text style and size, keywords, background), each published. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {

    private static boolean loggedIn;

    @Test
    public void insertsLinkBlock() {
        Activity editor = openEditor("Links");
        EditPostTest.click(editor.findViewById(R.id.ll_link));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.title_edit)).setText("A guide");
        ((EditText) dialog.findViewById(R.id.url_edit)).setText("no link here");
        EditPostTest.click(dialog.findViewById(R.id.confirm_button));
        assertEquals(editor.getString(R.string.alert_link_invalid), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.url_edit)).setText("https://b.io/guide");
        EditPostTest.click(dialog.findViewById(R.id.confirm_button));

        BlogContent link = block(publish(editor), "link");
        assertEquals("A guide", link.title);
        assertEquals("https://b.io/guide", link.data);
    }

    @Test
    public void changesTextStyleAndSize() {
        Activity editor = openEditor("Styled");
        EditText body = (EditText) ((RecyclerView) editor.findViewById(R.id.rv_content)).getChildAt(1);
        body.requestFocus();
        float normal = body.getTextSize();
        EditPostTest.click(editor.findViewById(R.id.ll_text_size));
        EditPostTest.click(editor.findViewById(R.id.ll_text_style));
        EditPostTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.bold_button));
        EditPostTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.close_button));
        body = (EditText) ((RecyclerView) editor.findViewById(R.id.rv_content)).getChildAt(1);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                editor.getResources().getDisplayMetrics()), body.getTextSize(), 0.5f);
        assertTrue(body.getTextSize() > normal);

        String style = block(publish(editor), "text").style;
        assertTrue(style, style.contains("2") && style.contains("B"));
    }

    @Test
    public void editsKeywords() {
        Activity editor = openEditor("Tagged");
        EditPostTest.click(editor.findViewById(R.id.tv_keywords));
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity keywordsScreen = AppHarness.start(request);
        EditText input = keywordsScreen.findViewById(R.id.et_keyword);
        for (String word : new String[] {"art", "far too long", "art", "fans"}) {
            input.setText(word);
            keywordsScreen.findViewById(R.id.tv_create).performClick();
        }
        assertEquals(keywordsScreen.getString(R.string.keyword_already_added), ShadowToast.getTextOfLatestToast());
        keywordsScreen.findViewById(R.id.right_button).performClick();
        shadowOf(editor).receiveResult(request, shadowOf(keywordsScreen).getResultCode(),
                shadowOf(keywordsScreen).getResultIntent());
        AppHarness.pump(100);
        assertEquals("2", ((android.widget.TextView) editor.findViewById(R.id.tv_keywords_count)).getText().toString());

        assertEquals(Arrays.asList("art", "fans"), publish(editor).keywords);
    }

    @Test
    public void setsAndRemovesBackground() throws Exception {
        Activity editor = openEditor("With background");
        pickBackground(editor);
        assertTrue(publish(editor).backgroundImageUrl.startsWith(AppHarness.SERVER.mediaUrl()));

        Activity second = openEditor("Plain again");
        pickBackground(second);
        EditPostTest.click(second.findViewById(R.id.ll_background));
        EditPostTest.click(EditPostTest.lastWindow().findViewById(R.id.remove_background));
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_background_icon).getVisibility());
        assertEquals("", publish(second).backgroundImageUrl);
    }

    private static void pickBackground(Activity editor) throws Exception {
        EditPostTest.click(editor.findViewById(R.id.ll_background));
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        File file = new File(editor.getCacheDir(), "background.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<a_2> picked = new ArrayList<>();
        picked.add(new a_2("1", file.getPath()));
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA, picked));
        AppHarness.waitFor(() -> editor.findViewById(R.id.iv_background).getVisibility() == View.VISIBLE);
    }

    /** From the start (logging in the first time), opens a new normal post with a title and a line of text. */
    private static Activity openEditor(String title) {
        Activity home = loggedIn ? AppHarness.next(AppHarness.launch()) : AppHarness.home(ServerState.MEMBER_PHONES[1]);
        loggedIn = true;
        home.findViewById(R.id.edit_blog).performClick();
        Activity editor = AppHarness.next(home);
        RecyclerView list = editor.findViewById(R.id.rv_content);
        ((EditText) list.getChildAt(0).findViewById(R.id.title_edit)).setText(title);
        ((EditText) list.getChildAt(1)).setText("Some text");
        return editor;
    }

    /** Publishes and returns the post as the server holds it. */
    private static Blog publish(Activity editor) {
        List<Blog> before = AppHarness.SERVER.state().posts();
        EditPostTest.click(editor.findViewById(R.id.right_button));
        AppHarness.waitFor(() -> AppHarness.SERVER.state().posts().size() > before.size());
        AppHarness.waitFor(editor::isFinishing);
        return AppHarness.SERVER.state().posts().get(before.size());
    }

    private static BlogContent block(Blog post, String type) {
        for (BlogContent content : post.content) {
            if (type.equals(content.type)) {
                return content;
            }
        }
        throw new AssertionError("no " + type + " block in " + post.title);
    }
}
