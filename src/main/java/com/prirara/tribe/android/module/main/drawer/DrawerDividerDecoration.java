package com.prirara.tribe.android.module.main.drawer;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirara.tribe.android.util.DensityUtils;

/**
 * Spacing of the drawer list: the two full-width rows (member header, community title) get none,
 * community tiles get a small gap on every side.
 */
public class DrawerDividerDecoration extends RecyclerView.ItemDecoration {

    private final int gap;

    public DrawerDividerDecoration(Context context) {
        // 4dp on every side, so neighbouring tiles end up 8dp apart.
        gap = DensityUtils.dp2px(4.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION (-1) for a view being removed falls to zero offsets, like rows 0 and 1.
        int position = parent.getChildAdapterPosition(view);
        if (position > 1) {
            outRect.set(gap, gap, gap, gap);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
