package com.prirara.tribe.android.writeblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.b.c.a.a_2;
import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Blog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.ServerState;

/** Job 1: from home, write a normal post with styled text and an image, and publish it. */
@RunWith(RobolectricTestRunner.class)
public class WriteNormalBlogTest {

    @Test
    public void publishesTextAndImage() throws Exception {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[0]);

        home.findViewById(R.id.edit_blog).performClick();
        Activity editor = AppHarness.next(home);
        RecyclerView list = editor.findViewById(R.id.rv_content);

        // an empty title, then an empty body, are refused with their messages
        click(editor.findViewById(R.id.right_button));
        assertEquals(editor.getString(R.string.alert_input_title), ShadowToast.getTextOfLatestToast());
        ((EditText) list.getChildAt(0).findViewById(R.id.title_edit)).setText("My first post");
        click(editor.findViewById(R.id.right_button));
        assertEquals(editor.getString(R.string.alert_intpu_content), ShadowToast.getTextOfLatestToast());

        ((EditText) list.getChildAt(1)).setText("Hello world");
        click(editor.findViewById(R.id.ll_image));
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        ArrayList<a_2> picked = new ArrayList<>();
        picked.add(new a_2("1", png(editor).getPath()));
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA, picked));


        AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 3);

        List<Blog> before = AppHarness.SERVER.state().posts();
        AppHarness.waitFor(() -> {
            click(editor.findViewById(R.id.right_button));
            return AppHarness.SERVER.state().posts().size() > before.size();
        });

        Blog post = AppHarness.SERVER.state().posts().get(before.size());
        assertEquals("Blog", post.postType);
        assertEquals("My first post", post.title);
        assertEquals("image", post.content.get(0).type);
        assertTrue(post.content.get(0).data.startsWith(AppHarness.SERVER.mediaUrl()));
        assertEquals("Hello world", post.content.get(1).data);
        AppHarness.waitFor(editor::isFinishing);
    }

    private static void click(View view) {
        view.performClick();
        AppHarness.pump(400);
    }

    private static File png(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
