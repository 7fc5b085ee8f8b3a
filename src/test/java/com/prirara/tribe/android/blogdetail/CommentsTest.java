package com.prirara.tribe.android.blogdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.module.blogdetail.AllReplyActivity;
import com.prirara.tribe.android.module.blogdetail.model.CommentHeader;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem2;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.ServerState;

/** Writing a comment, replying to one and reading a whole thread, from a post opened in the feed. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    private static String title;

    private static boolean loggedIn;

    @Test
    public void writeCommentKeepsDraftAndRefusesEmpty() {
        Activity detail = openPost("Tips for new members");
        String postId = postId("Tips for new members");
        int before = AppHarness.SERVER.state().comments(postId).size();
        WriteCommentFragment write = openWriter(detail);
        View send = write.getView().findViewById(R.id.send_button);
        assertFalse(send.isEnabled());
        ((EditText) write.getView().findViewById(R.id.comment_edit)).setText("A draft to finish");
        assertTrue(send.isEnabled());
        write.dismiss();
        AppHarness.pump(200);

        write = openWriter(detail);
        EditText edit = write.getView().findViewById(R.id.comment_edit);
        AppHarness.waitFor(() -> "A draft to finish".equals(edit.getText().toString()));
        edit.append(" later");
        write.getView().findViewById(R.id.send_button).performClick();
        AppHarness.waitFor(() -> AppHarness.SERVER.state().comments(postId).size() == before + 1);
        AppHarness.waitFor(() -> detail.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("A draft to finish later", last(AppHarness.SERVER.state().comments(postId)).getTextContent().trim());
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        AppHarness.waitFor(() -> topComments(list).contains("A draft to finish later"));
        // once sent, the draft is gone
        write = openWriter(detail);
        AppHarness.pump(200);
        assertEquals("", ((EditText) write.getView().findViewById(R.id.comment_edit)).getText().toString());
    }

    @Test
    public void replyToComment() {
        Activity detail = openPost("Tips for new members");
        String postId = postId("Tips for new members");
        Comment parent = AppHarness.SERVER.state().comments(postId).get(0);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        AppHarness.waitFor(() -> topComments(list).contains(parent.getTextContent().trim()));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHarness.pump(200);
        View footer = null;
        for (int i = 0; i < list.getChildCount() && footer == null; i++) {
            footer = list.getChildAt(i).findViewById(R.id.tv_comment);
        }
        footer.performClick();
        Activity thread = AppHarness.next(detail);
        assertTrue(thread instanceof AllReplyActivity);
        AppHarness.pump(200);
        WriteCommentFragment write = (WriteCommentFragment) ((AppCompatActivity) thread).getSupportFragmentManager()
                .findFragmentByTag(WriteCommentFragment.TAG);
        ((EditText) write.getView().findViewById(R.id.comment_edit)).setText("Same here");
        write.getView().findViewById(R.id.send_button).performClick();
        AppHarness.waitFor(() -> last(AppHarness.SERVER.state().comments(postId)).getTextContent().contains("Same here"));
        assertEquals(parent.id, last(AppHarness.SERVER.state().comments(postId)).parentId);
        RecyclerView replies = recycler(thread.getWindow().getDecorView());
        AppHarness.waitFor(() -> topComments(replies).contains("Same here"));
        AppHarness.waitFor(() -> topComments(list).contains("Same here"));
    }

    @Test
    public void likeAndUnlikeComment() {
        Activity detail = openPost("Tips for new members");
        String postId = postId("Tips for new members");
        String id = AppHarness.SERVER.state().comments(postId).get(0).id;
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        AppHarness.waitFor(() -> topComments(list).size() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHarness.pump(200);
        View like = null;
        for (int i = 0; i < list.getChildCount() && like == null; i++) {
            like = list.getChildAt(i).findViewById(R.id.tv_like);
        }
        like.performClick();
        AppHarness.waitFor(() -> likedOnServer(postId, id));
        AppHarness.pump(400);
        like.performClick();
        AppHarness.waitFor(() -> !likedOnServer(postId, id));
    }

    private static boolean likedOnServer(String postId, String commentId) {
        return ApiClient.getApi().getComments(postId, 0, 20).blockingFirst().comments.stream()
                .anyMatch(c -> c.id.equals(commentId) && c.liked);
    }

    @Test
    public void seeAllReplies() {
        Activity detail = openPost("Gallery day");
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        list.smoothScrollToPosition(items.size() - 1);
        AppHarness.waitFor(() -> items.get(items.size() - 1) instanceof CommentHeader);
        list.scrollToPosition(items.size() - 1);
        AppHarness.pump(200);
        View more = null;
        for (int i = 0; i < list.getChildCount() && more == null; i++) {
            more = list.getChildAt(i).findViewById(R.id.tv_more);
        }
        more.performClick();
        Activity thread = AppHarness.next(detail);
        assertTrue(thread instanceof AllReplyActivity);
        RecyclerView replies = recycler(thread.getWindow().getDecorView());
        // the thread: the comment, then all four replies oldest first (the post showed three)
        AppHarness.waitFor(() -> topComments(replies).equals(
                java.util.Arrays.asList("Comment 1", "Reply 1", "Reply 2", "Reply 3", "Reply 4")));
    }

    private static WriteCommentFragment openWriter(Activity detail) {
        AppHarness.pump(400);
        detail.findViewById(R.id.tv_comment).performClick();
        AppHarness.pump(200);
        return (WriteCommentFragment) ((AppCompatActivity) detail).getSupportFragmentManager()
                .findFragmentByTag(WriteCommentFragment.TAG);
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Comment last(List<Comment> comments) {
        return comments.get(comments.size() - 1);
    }

    private static String postId(String title) {
        return AppHarness.SERVER.state().posts().stream().filter(b -> title.equals(b.title)).findFirst().get().id;
    }

    private static List<String> topComments(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof CommentItem2) {
                out.add(((CommentItem2) item).item.getTextContent().trim());
            }
        }
        return out;
    }

    /** Logs in as a member and opens the post from "latest". */
    private static Activity openPost(String title) {
        // Methods share the process: after the first log-in the start routes straight to home.
        Activity home = loggedIn ? AppHarness.next(AppHarness.launch()) : AppHarness.home(ServerState.MEMBER_PHONES[0]);
        loggedIn = true;
        return AppHarness.openFromLatest(home, title);
    }

}
