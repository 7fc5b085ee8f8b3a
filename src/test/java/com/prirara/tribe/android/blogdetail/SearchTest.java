package com.prirara.tribe.android.blogdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.search.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerState;

/** Searching posts from a keyword chip of a post, and the keyword history, kept across searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static final String TITLE = "Tips for new members";

    @Test
    public void searchFromKeywordChipKeepsHistory() {
        Activity detail = openPost();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // "tips" is a keyword chip on the post; climb to the list's direct child, which is the
        // chip itself.
        View found = AppHarness.find(list, "tips");
        while (found.getParent() instanceof RecyclerView == false) {
            found = (View) found.getParent();
        }
        // Kept so the search can be reopened from it later.
        View chip = found;
        chip.performClick();
        Activity search = AppHarness.next(detail);
        assertTrue(search instanceof SearchActivity);
        EditText field = AppHarness.find(search.getWindow().getDecorView(), EditText.class);
        // The chip's keyword fills the field and is searched at once.
        assertEquals("tips", field.getText().toString());
        AppHarness.waitFor(() -> results(search).equals(Arrays.asList(TITLE)));

        // a new keyword typed in the field
        field.setText("drawing");
        search.findViewById(R.id.tv_search).performClick();
        AppHarness.waitFor(() -> results(search).equals(Arrays.asList("My first drawing")));

        // an empty field shows the history, newest first; a tap on a keyword searches it again
        search.findViewById(R.id.iv_clear).performClick();
        AppHarness.pump(200);
        RecyclerView history = search.findViewById(R.id.rv_keywords);
        assertEquals(3, history.getAdapter().getItemCount()); // two keywords and "clear all"
        // Tall enough for all three rows, so children 0 to 2 match adapter order.
        AppHarness.layout(history, 320, 1000);
        assertTrue(AppHarness.find(history.getChildAt(0), "drawing") != null);
        assertTrue(AppHarness.find(history.getChildAt(1), "tips") != null);
        history.getChildAt(1).performClick();
        AppHarness.waitFor(() -> results(search).equals(Arrays.asList(TITLE)));
        // A tapped history keyword refills the field.
        assertEquals("tips", field.getText().toString());

        // the history is kept when the search screen is left and opened again
        AppHarness.close(search);
        chip.performClick();
        Activity again = AppHarness.next(detail);
        // Searching "tips" again adds no history row: the count stays at 3.
        AppHarness.waitFor(() -> results(again).equals(Arrays.asList(TITLE)));
        again.findViewById(R.id.iv_clear).performClick();
        AppHarness.pump(200);
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.rv_keywords)).getAdapter().getItemCount());
    }

    /** The titles of the posts the result list holds. */
    private static List<String> results(Activity search) {
        List<String> out = new ArrayList<>();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // Missing or hidden while the history shows; the empty result keeps waitFor polling.
        if (list == null || !list.isShown()) {
            return out;
        }
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof Blog) {
                out.add(((Blog) item).title);
            }
        }
        return out;
    }

    /** Logs in as a member and opens the post from "latest". */
    private static Activity openPost() {
        // There is only one method, so it always logs in.
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[0]);
        return AppHarness.openFromLatest(home, TITLE);
    }

}
