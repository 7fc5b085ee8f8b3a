/*
 * Calls onLoadMore when scrolling comes to rest with the list's last item in view. onScrolled
 * records the highest visible adapter position, taking the layout kind from the constructor or
 * detecting it on the first scroll; onScrollStateChanged then compares that position with the item
 * count. Subclasses supply onLoadMore, which fires again on each later idle state while the end
 * stays visible.
 */
package com.prirara.tribe.android.util.listener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public enum LayoutManagerType {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private LayoutManagerType layoutManagerType;
    /**
     * Last value seen by onScrolled; stays 0 until the first scroll.
     */
    private int lastVisiblePosition;
    /**
     * Per-span buffer for staggered grids, sized once from the span count on first use and then
     * reused.
     */
    private int[] lastPositions;

    public EndlessScrollListener(LayoutManagerType layoutManagerType) {
        this.layoutManagerType = layoutManagerType;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A null type from the constructor is resolved once here from the actual manager; any
        // other manager throws.
        if (null == layoutManagerType) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LayoutManagerType.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LayoutManagerType.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LayoutManagerType.STAGGERED_GRID;
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Staggered grids report one last position per span, so the largest is taken: with
                // spans ending at 17, 19 and 18 the result is 19.
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMaxPosition(lastPositions);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.scrollState = newState;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisibleItem = lastVisiblePosition;
        // getChildCount counts attached item views, not data items; zero means nothing is on
        // screen and no load is asked for.
        int totalCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        // Pre-decrement turns the item count into the last index: with 20 items, a last visible
        // position of 19 meets 19 >= 19 and triggers a load, while 18 does not.
        if (totalCount > 0 && this.scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= --totalItemCount) {
            onLoadMore();
        }
    }

    /**
     * Needs at least one element, since positions[0] seeds the maximum.
     */
    private int findMaxPosition(int[] positions) {
        int max = positions[0];
        for (int p : positions) {
            if (p > max) {
                max = p;
            }
        }
        return max;
    }

    public abstract void onLoadMore();
}
