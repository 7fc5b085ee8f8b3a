package com.prirara.tribe.android.writeblog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Blog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.ServerState;

/** Job 2: from home, ask a question: the title must end with a question mark and the body needs 20 characters. */
@RunWith(RobolectricTestRunner.class)
public class WriteDiscussionBlogTest {

    @Test
    public void publishesQuestion() {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[2]);
        home.findViewById(R.id.edit_discussion).performClick();
        Activity editor = AppHarness.next(home);
        RecyclerView list = editor.findViewById(R.id.rv_content);
        EditText title = list.getChildAt(0).findViewById(R.id.title_edit);
        EditText body = (EditText) list.getChildAt(1);
        List<Blog> before = AppHarness.SERVER.state().posts();

        title.setText("Who won today");
        body.setText("Short body");
        click(editor.findViewById(R.id.right_button));
        assertEquals(editor.getString(R.string.alert_input_title_with_question_mark), ShadowToast.getTextOfLatestToast());
        title.setText("Who won today?");
        click(editor.findViewById(R.id.right_button));
        assertEquals(editor.getString(R.string.alert_discussion_content_length), ShadowToast.getTextOfLatestToast());
        assertEquals(before.size(), AppHarness.SERVER.state().posts().size());

        body.setText("Did anyone watch the final match?");
        click(editor.findViewById(R.id.right_button));
        AppHarness.waitFor(() -> AppHarness.SERVER.state().posts().size() > before.size());
        Blog post = AppHarness.SERVER.state().posts().get(before.size());
        assertEquals("Discussion", post.postType);
        assertEquals("Who won today?", post.title);
        assertEquals("Did anyone watch the final match?", post.content.get(0).data);
        AppHarness.waitFor(editor::isFinishing);
    }

    private static void click(View view) {
        view.performClick();
        AppHarness.pump(400);
    }
}
