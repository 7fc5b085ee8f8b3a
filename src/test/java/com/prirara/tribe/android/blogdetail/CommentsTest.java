/*
 * Tests the comment writer and the comment lists on posts opened from the latest feed as the
 * seeded member at index 0. openWriter opens WriteCommentFragment from the detail screen's comment
 * entry and looks it up by its tag. Each test then checks both the stub server's stored comments
 * and the detail list's MultiTypeAdapter items, read through topComments, which keeps only
 * CommentItem2 texts. Image comments go through the app's picker, and pick hands the picker's
 * result back to the detail screen by hand. The static loggedIn flag makes only the first openPost
 * log in; later calls relaunch straight to home.
 */
package com.prirara.tribe.android.blogdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.ServerState;

/** Writing a comment (with photos from the picker), replying to one and reading a whole thread, from a post opened in the feed. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    private static String title;

    /**
     * Shared by all the test methods and never cleared, so the first openPost logs in and the rest
     * reuse that session.
     */
    private static boolean loggedIn;

    @Test
    public void writeCommentKeepsDraftAndRefusesEmpty() {
        Activity detail = openPost("Tips for new members");
        String postId = postId("Tips for new members");
        // The count before writing, so that exactly one new comment can be expected.
        int before = AppHarness.SERVER.state().comments(postId).size();
        WriteCommentFragment write = openWriter(detail);
        View send = write.getView().findViewById(R.id.send_button);
        // With an empty text box, the send button starts disabled; typing text enables it.
        assertFalse(send.isEnabled());
        ((EditText) write.getView().findViewById(R.id.comment_edit)).setText("A draft to finish");
        assertTrue(send.isEnabled());
        // Closes the writer with unsent text, which must be kept as a draft for the next opening.
        write.dismiss();
        AppHarness.pump(200);

        write = openWriter(detail);
        EditText edit = write.getView().findViewById(R.id.comment_edit);
        // The draft comes back after the writer opens, so this polls instead of reading the text
        // box once.
        AppHarness.waitFor(() -> "A draft to finish".equals(edit.getText().toString()));
        // Appending gives "A draft to finish later", the exact text later expected on the server
        // and in the list.
        edit.append(" later");
        write.getView().findViewById(R.id.send_button).performClick();
        // The server must gain exactly one comment before the success toast is checked.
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
    public void writeCommentWithImagesFromGallery() throws IOException {
        Activity detail = openPost("Tips for new members");
        String postId = postId("Tips for new members");
        int before = AppHarness.SERVER.state().comments(postId).size();
        File wide = new File(detail.getCacheDir(), "wide.png");
        File tall = new File(detail.getCacheDir(), "tall.png");
        // Two sizes, 60x40 and 40x60, let the stored uploads be told apart by width alone.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", wide);
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", tall);
        // Both files are offered as the device's images, which is why pick waits for exactly two
        // grid items.
        AppHarness.deviceImages(wide, tall);
        WriteCommentFragment write = openWriter(detail);
        ((EditText) write.getView().findViewById(R.id.comment_edit)).setText("Two photos");
        // Position 1 is picked before position 0. The widths asserted below, 40 and then 60, mean
        // the tall image sits at position 1.
        pick(detail, write, 1);
        pick(detail, write, 0);
        RecyclerView strip = write.getView().findViewById(R.id.comment_list);
        View send = write.getView().findViewById(R.id.send_button);
        // each picked image is uploaded before the comment can be sent
        AppHarness.waitFor(() -> strip.getAdapter().getItemCount() == 2 && send.isEnabled());
        send.performClick();
        AppHarness.waitFor(() -> AppHarness.SERVER.state().comments(postId).size() == before + 1);
        Comment sent = last(AppHarness.SERVER.state().comments(postId));
        assertEquals("Two photos", sent.getTextContent().trim());
        // Both images must be stored as image blocks of the one comment.
        assertEquals(2, sent.getImageBlocks().size());
        int[] widths = new int[2];
        for (int i = 0; i < 2; i++) {
            String url = sent.getImageBlocks().get(i).data;
            // Cuts the media base URL off each block's data to get the upload key, then decodes
            // the stored bytes to read the width.
            byte[] stored = AppHarness.SERVER.state().upload(url.substring(AppHarness.SERVER.mediaUrl().length()));
            widths[i] = ImageIO.read(new ByteArrayInputStream(stored)).getWidth();
        }
        // in the order picked
        assertEquals(40, widths[0]);
        assertEquals(60, widths[1]);
    }

    @Test
    public void commentWithABareLinkPrefixShows() {
        Activity detail = openPost("Tips for new members");
        WriteCommentFragment write = openWriter(detail);
        ((EditText) write.getView().findViewById(R.id.comment_edit)).setText("Link to come: http://");
        write.getView().findViewById(R.id.send_button).performClick();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // the row is bound: its text shows
        AppHarness.waitFor(() -> {
            // Each poll lays the list out 3000 px tall, so the new row is bound and its text
            // reaches AppHarness.text.
            AppHarness.layout(list, 320, 3000);
            return AppHarness.text(detail).contains("Link to come: http://");
        });
    }

    /** Opens the image picker from the comment writer and taps the photo at the position in its grid. */
    private static void pick(Activity detail, WriteCommentFragment write, int position) {
        // Each call opens a fresh picker from the writer's picture button.
        write.getView().findViewById(R.id.picture_button).performClick();
        Activity picker = AppHarness.next(detail);
        // The picker's grid is the first RecyclerView found in its decor view.
        RecyclerView grid = AppHarness.find(picker.getWindow().getDecorView(), RecyclerView.class);
        // The grid loads after the picker opens; two is the number of images deviceImages offered.
        AppHarness.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // Laying the grid out creates view holders, so findViewHolderForAdapterPosition below has
        // one to return.
        AppHarness.layout(grid, 320, 480);
        ((ViewGroup) grid.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
        // Tapping a photo must finish the picker at once, with a result set.
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent to the detail screen, with the picker's own
        // intent as the request, so the writer can receive the picked photo.
        shadowOf(detail).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHarness.pump(200);
    }

    @Test
    public void replyToComment() {
        Activity detail = openPost("Tips for new members");
        String postId = postId("Tips for new members");
        // The first stored comment on the post becomes the parent of the reply.
        Comment parent = AppHarness.SERVER.state().comments(postId).get(0);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        AppHarness.waitFor(() -> topComments(list).contains(parent.getTextContent().trim()));
        // Scrolls to the end so that the comment rows are attached.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHarness.pump(200);
        View footer = null;
        // Takes the first attached child that holds a tv_comment view; clicking it opens the reply
        // thread.
        for (int i = 0; i < list.getChildCount() && footer == null; i++) {
            footer = list.getChildAt(i).findViewById(R.id.tv_comment);
        }
        footer.performClick();
        Activity thread = AppHarness.next(detail);
        assertTrue(thread instanceof AllReplyActivity);
        AppHarness.pump(200);
        // The thread screen holds its own writer, found by the same tag as on the detail screen.
        WriteCommentFragment write = (WriteCommentFragment) ((AppCompatActivity) thread).getSupportFragmentManager()
                .findFragmentByTag(WriteCommentFragment.TAG);
        ((EditText) write.getView().findViewById(R.id.comment_edit)).setText("Same here");
        write.getView().findViewById(R.id.send_button).performClick();
        // The reply must become the post's newest stored comment.
        AppHarness.waitFor(() -> last(AppHarness.SERVER.state().comments(postId)).getTextContent().contains("Same here"));
        // The new comment must point to the parent comment's id.
        assertEquals(parent.id, last(AppHarness.SERVER.state().comments(postId)).parentId);
        RecyclerView replies = AppHarness.find(thread.getWindow().getDecorView(), RecyclerView.class);
        // The reply must show in the thread's list and then in the post's detail list as well.
        AppHarness.waitFor(() -> topComments(replies).contains("Same here"));
        AppHarness.waitFor(() -> topComments(list).contains("Same here"));
    }

    @Test
    public void likeAndUnlikeComment() {
        Activity detail = openPost("Tips for new members");
        String postId = postId("Tips for new members");
        // The first stored comment, whose liked state is read back through the API.
        String id = AppHarness.SERVER.state().comments(postId).get(0).id;
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        AppHarness.waitFor(() -> topComments(list).size() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHarness.pump(200);
        View like = null;
        for (int i = 0; i < list.getChildCount() && like == null; i++) {
            // The first attached child that holds tv_like is clicked twice, to like and then
            // unlike.
            like = list.getChildAt(i).findViewById(R.id.tv_like);
        }
        like.performClick();
        AppHarness.waitFor(() -> likedOnServer(postId, id));
        // Puts time between the like and the unlike.
        AppHarness.pump(400);
        like.performClick();
        AppHarness.waitFor(() -> !likedOnServer(postId, id));
    }

    private static boolean likedOnServer(String postId, String commentId) {
        // Asks the API for the comments with the arguments 0 and 20 and checks the liked flag of
        // the matching id. A comment that is not returned counts as not liked.
        return ApiClient.getApi().getComments(postId, 0, 20).blockingFirst().comments.stream()
                .anyMatch(c -> c.id.equals(commentId) && c.liked);
    }

    @Test
    public void seeAllReplies() {
        Activity detail = openPost("Gallery day");
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // The adapter's item list is read once and read again inside waitFor, which only works if
        // it is the adapter's live list.
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        list.smoothScrollToPosition(items.size() - 1);
        // Polls until the list's last item is a CommentHeader.
        AppHarness.waitFor(() -> items.get(items.size() - 1) instanceof CommentHeader);
        // A direct scroll to the last position attaches the final rows before they are searched.
        list.scrollToPosition(items.size() - 1);
        AppHarness.pump(200);
        View more = null;
        for (int i = 0; i < list.getChildCount() && more == null; i++) {
            more = list.getChildAt(i).findViewById(R.id.tv_more);
        }
        // The first attached tv_more opens the whole thread in AllReplyActivity.
        more.performClick();
        Activity thread = AppHarness.next(detail);
        assertTrue(thread instanceof AllReplyActivity);
        RecyclerView replies = AppHarness.find(thread.getWindow().getDecorView(), RecyclerView.class);
        // the thread: the comment, then all four replies oldest first (the post showed three)
        AppHarness.waitFor(() -> topComments(replies).equals(
                java.util.Arrays.asList("Comment 1", "Reply 1", "Reply 2", "Reply 3", "Reply 4")));
    }

    private static WriteCommentFragment openWriter(Activity detail) {
        // A pause before the click lets the screen settle; the fragment is then found by its tag,
        // which gives null if it did not open.
        AppHarness.pump(400);
        detail.findViewById(R.id.tv_comment).performClick();
        AppHarness.pump(200);
        return (WriteCommentFragment) ((AppCompatActivity) detail).getSupportFragmentManager()
                .findFragmentByTag(WriteCommentFragment.TAG);
    }

    private static Comment last(List<Comment> comments) {
        // The newest comment, assuming the server lists comments oldest first. It throws on an
        // empty list.
        return comments.get(comments.size() - 1);
    }

    private static String postId(String title) {
        // Id of the first server post with the title. get() throws if there is none.
        return AppHarness.SERVER.state().posts().stream().filter(b -> title.equals(b.title)).findFirst().get().id;
    }

    private static List<String> topComments(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        // Only CommentItem2 items are kept, as trimmed text in adapter order. Headers and other
        // item types are skipped.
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
        // Set after the first log-in so that later methods take the relaunch branch.
        loggedIn = true;
        return AppHarness.openFromLatest(home, title);
    }

}
