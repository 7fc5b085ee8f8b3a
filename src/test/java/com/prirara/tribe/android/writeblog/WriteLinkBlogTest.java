package com.prirara.tribe.android.writeblog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Blog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ServerState;

/** Job 3: from home, write a link post: the link's title is fetched, and the post carries the link. */
@RunWith(RobolectricTestRunner.class)
public class WriteLinkBlogTest {

    @Test
    public void publishesLinkPost() {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[1]);
        home.findViewById(R.id.edit_link).performClick();
        Activity editor = AppHarness.next(home);

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.link_edit)).setText("https://a.io/news");
        dialog.findViewById(R.id.ok).performClick();
        TextView linkTitle = editor.findViewById(R.id.link_title);
        AppHarness.waitFor(() -> "a.io - news".equals(linkTitle.getText().toString()));
        assertEquals("https://a.io/news", ((TextView) editor.findViewById(R.id.link_text)).getText().toString());

        RecyclerView list = editor.findViewById(R.id.rv_content);
        AppHarness.pump(100);
        assertEquals("a.io - news", ((EditText) list.getChildAt(0).findViewById(R.id.title_edit)).getText().toString());
        ((EditText) list.getChildAt(1)).setText("Worth a read");
        List<Blog> before = AppHarness.SERVER.state().posts();
        click(editor.findViewById(R.id.right_button));
        AppHarness.waitFor(() -> AppHarness.SERVER.state().posts().size() > before.size());
        Blog post = AppHarness.SERVER.state().posts().get(before.size());
        assertEquals("Link", post.postType);
        assertEquals("a.io - news", post.title);
        assertEquals("https://a.io/news", post.link);
        assertEquals("a.io - news", post.linkTitle);
        assertEquals("Worth a read", post.content.get(0).data);
        AppHarness.waitFor(editor::isFinishing);
    }

    private static void click(View view) {
        view.performClick();
        AppHarness.pump(400);
    }
}
