/*
 * Exercises EndlessScrollListener by calling its callbacks directly on a real RecyclerView sized
 * by hand, and counts onLoadMore calls in the loads field. The list holds 20 rows of 100 px in a
 * 400 px viewport, so only the top rows show until it is scrolled. Order matters in each step: a
 * scroll is reported first, then the state change that may trigger loading, and only IDLE after
 * the last row shows counts.
 */
package com.prirara.tribe.android.util.listener;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lists page through this listener: more loads only once the last row shows and scrolling stops. */
@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {

    /**
     * Incremented only by the anonymous listener's onLoadMore and starts at zero, so its value is
     * the number of load requests.
     */
    private int loads;

    @Test
    public void loadsMoreOnlyWhenTheLastRowShowsAndScrollingStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RowsAdapter(20));
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(480, 400));
        activity.setContentView(root);
        // Measured and laid out explicitly so the layout manager can report visible positions when
        // the listener queries it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        EndlessScrollListener listener = new EndlessScrollListener(null) {
            @Override
            public void onLoadMore() {
                loads++;
            }
        };

        // At the top only rows 0 to 3 are visible, so even a scroll followed by IDLE must not
        // load.
        listener.onScrolled(list, 0, 10);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("the top rows show: nothing loads", 0, loads);

        // 5000 px exceeds the 2000 px of content (20 rows × 100), so the list stops at its end
        // with row 19 visible.
        list.scrollBy(0, 5000);
        listener.onScrolled(list, 0, 10);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING);
        assertEquals("still dragging: nothing loads", 0, loads);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
    }

    private static class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        RowsAdapter(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Fixed 100 px rows make visibility predictable: four fit in the 400 px viewport.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
