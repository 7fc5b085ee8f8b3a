/*
 * Logs in, opens the post titled TITLE from the "latest" feed, and checks the detail screen mostly
 * through its RecyclerView's MultiTypeAdapter items. The tests cover the count of each block type,
 * paging comments by scrolling to the end, swiping between image previews, and an image cell
 * recycled and rebound before its download ends. They also check layout and taps on the title and
 * bottom bars at a fixed screen size. The static loggedIn flag is shared by the test methods:
 * openPost logs in on its first call only and relaunches straight to home after that. hit mimics
 * touch dispatch, and topComments lists top-level comment texts.
 */
package com.prirara.tribe.android.blogdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.blogdetail.model.CollapsedReplies;
import com.prirara.tribe.android.module.blogdetail.model.CommentHeader;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem2;
import com.prirara.tribe.android.module.blogdetail.model.ImageItem;
import com.prirara.tribe.android.module.blogdetail.model.LinkItem;
import com.prirara.tribe.android.module.blogdetail.model.TextItem;
import com.prirara.tribe.android.module.blogdetail.model.VideoItem;
import com.prirara.tribe.android.module.preview.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.ServerState;

/** Reading a post opened from the feed: its blocks, and its comments page by page. */
@RunWith(RobolectricTestRunner.class)
public class BlogReadTest {

    private static final String TITLE = "Gallery day";

    /**
     * Static because Robolectric runs these methods in one process, where the log-in outlives a
     * single test.
     */
    private static boolean loggedIn;

    @Test
    public void readPostBlocks() {
        Activity detail = openPost();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // Each item adds one to the counter of its own type, and other items, such as comments,
        // add nothing.
        int text = 0, image = 0, link = 0, video = 0;
        for (Object item : items) {
            text += item instanceof TextItem ? 1 : 0;
            image += item instanceof ImageItem ? 1 : 0;
            link += item instanceof LinkItem ? 1 : 0;
            video += item instanceof VideoItem ? 1 : 0;
        }
        assertEquals(1, text);
        assertEquals(2, image);
        assertEquals(1, link);
        assertEquals(1, video);
        // Checks the text block is really rendered, not only present in the adapter's items.
        assertTrue(AppHarness.find(list, "Photos, a link and a clip.") != null);
    }

    @Test
    public void browseCommentsPaged() {
        Activity detail = openPost();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // the first page: the 20 newest comments, newest first, and no end row yet
        assertEquals(20, topComments(items).size());
        assertEquals("Comment 22", topComments(items).get(0));
        // A CommentHeader as the last item is the end row, so its absence means more pages remain.
        assertFalse(items.get(items.size() - 1) instanceof CommentHeader);

        // Reaching the last row loads the next page, and the wait ends once the end row is
        // appended.
        list.smoothScrollToPosition(items.size() - 1);
        AppHarness.waitFor(() -> items.get(items.size() - 1) instanceof CommentHeader);
        assertEquals(22, topComments(items).size());
        // With 22 comments newest first, the oldest sits at index 21.
        assertEquals("Comment 1", topComments(items).get(21));
        // the oldest comment comes with three of its four replies inline and a "4 replies in all" row
        int replies = 0;
        CollapsedReplies more = null;
        // Counts inline replies by their non-null parentId and keeps the last CollapsedReplies row
        // seen.
        for (Object item : items) {
            if (item instanceof CommentItem2 && ((CommentItem2) item).item.parentId != null) {
                replies++;
            }
            more = item instanceof CollapsedReplies ? (CollapsedReplies) item : more;
        }
        assertEquals(3, replies);
        assertEquals("Comment 1", more.item.getTextContent().trim());
        // The collapsed row's index carries the total reply count, 4, while only 3 replies are
        // inline.
        assertEquals(4, more.index);
        list.scrollToPosition(items.size() - 1);
        AppHarness.pump(200);
        // The formatted "total comments" text for 4 must be on screen once the end is scrolled
        // into view.
        assertTrue(AppHarness.text(detail).contains(detail.getString(R.string.total_comment_count_template, 4)));
    }

    @Test
    public void previewImagesWithSwipe() {
        Activity detail = openPost();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // reduce keeps the last ImageItem, and lastIndexOf turns it into its adapter position,
        // here the second of two images.
        int second = items.lastIndexOf(items.stream().filter(x -> x instanceof ImageItem).reduce((x, y) -> y).get());
        list.scrollToPosition(second);
        AppHarness.pump(200);
        list.findViewHolderForAdapterPosition(second).itemView.findViewById(R.id.image_cover).performClick();
        Activity preview = AppHarness.next(detail);
        assertTrue(preview instanceof ImagePreviewActivity);
        TextView title = preview.findViewById(R.id.title);
        // The title shows current page over total, so opening the second image gives "2/2" and
        // page 0 gives "1/2".
        assertEquals("2/2", title.getText().toString());
        ((ViewPager) preview.findViewById(R.id.view_pager)).setCurrentItem(0);
        AppHarness.pump(200);
        assertEquals("1/2", title.getText().toString());
    }

    @Test
    public void imageShowsWhenItsCellComesBackBeforeTheDownloadEnds() {
        Activity detail = openPost();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // Position of the first image block, whose cell gets recycled during the scroll to the
        // end.
        int image = items.indexOf(items.stream().filter(x -> x instanceof ImageItem).findFirst().get());
        list.smoothScrollToPosition(items.size() - 1); // to the end: the image's cell is recycled on the way
        AppHarness.waitFor(() -> items.get(items.size() - 1) instanceof CommentHeader);
        AppHarness.pump(200);
        // the cell is bound anew, scrolled just off and back, all in one turn of the main thread,
        // so the file cannot land in between
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(image, 0);
        // Lays the list out at a fixed size so the rebound cell has real bounds to measure.
        AppHarness.layout(list, 320, 400);
        View cell = list.findViewHolderForAdapterPosition(image).itemView;
        // Scrolling by the cell's bottom plus one pixel takes it just off the top, and scrolling
        // back by the same amount restores it, both within one main-thread turn.
        int past = list.getLayoutManager().getDecoratedBottom(cell) + 1;
        list.scrollBy(0, past);
        list.scrollBy(0, -past);
        SubsamplingScaleImageView view = cell.findViewById(R.id.image_item);
        // A source width of 64 shows the downloaded image reached the rebound view.
        AppHarness.waitFor(() -> view.getSWidth() == 64); // the server's image, not the placeholder
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void barsKeepClearOfThePostAndEachOtherAndTakeTheirTaps() {
        Activity detail = openPost();
        AppHarness.pump(500);
        View content = detail.findViewById(android.R.id.content);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        int titleBarBottom = AppHarness.onScreen(detail.findViewById(R.id.rl_title)).bottom;
        // the post's title, author and follow button show below the title bar
        for (View row : new View[] {AppHarness.find(list, TITLE), list.findViewById(R.id.tv_name), list.findViewById(R.id.tv_follow)}) {
            assertTrue(AppHarness.onScreen(row).top >= titleBarBottom);
            assertTrue(AppHarness.onScreen(row).bottom <= AppHarness.onScreen(detail.findViewById(R.id.ll_bottom)).top);
        }
        int[] controls = {R.id.iv_back, R.id.tv_title, R.id.iv_share, R.id.iv_more, R.id.tv_comment,
                R.id.ll_comment_action, R.id.ll_collect_action, R.id.fab_like};
        // Checks every pair once (j starts after i), so eight controls give 28 overlap checks.
        for (int i = 0; i < controls.length; i++) {
            for (int j = i + 1; j < controls.length; j++) {
                assertFalse(Rect.intersects(AppHarness.onScreen(detail.findViewById(controls[i])), AppHarness.onScreen(detail.findViewById(controls[j]))));
            }
        }
        // A tap at each control's centre must reach that control itself, not a view drawn over it.
        // The title text and the like button are left out.
        for (int id : new int[] {R.id.iv_back, R.id.iv_share, R.id.iv_more, R.id.tv_comment, R.id.ll_comment_action, R.id.ll_collect_action}) {
            Rect spot = AppHarness.onScreen(detail.findViewById(id));
            assertEquals(detail.findViewById(id), hit(content, spot.centerX(), spot.centerY()));
        }
    }

    /** The view a tap at the point reaches: the topmost clickable one under it, as touch dispatch picks it. */
    private static View hit(View view, int x, int y) {
        // An invisible view, or one not under the point, rules out its whole subtree.
        if (view.getVisibility() != View.VISIBLE || !AppHarness.onScreen(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first, since later children are drawn on top and get
            // the touch first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached only when no child claimed the point, so a non-clickable view returns null and
        // the parent goes on to the next child below.
        return view.isClickable() ? view : null;
    }

    private static List<String> topComments(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof CommentItem2 && ((CommentItem2) item).item.parentId == null) {
                // Trimmed text, so the assertions compare plain strings such as "Comment 22".
                out.add(((CommentItem2) item).item.getTextContent().trim());
            }
        }
        return out;
    }

    /** Logs in as a member and opens the post from "latest". */
    private static Activity openPost() {
        // Methods share the process: after the first log-in the start routes straight to home.
        Activity home = loggedIn ? AppHarness.next(AppHarness.launch()) : AppHarness.home(ServerState.MEMBER_PHONES[0]);
        // Set only once the home screen has been reached, so a failed first log-in leaves the next
        // call to try again.
        loggedIn = true;
        // Opens the post titled TITLE from the home screen's "latest" list and returns its detail
        // activity.
        return AppHarness.openFromLatest(home, TITLE);
    }

}
