// Stand-in for com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration (not served). Written
// from the app's subclasses: each item gets the space of the lines getDivider(position) (also
// named fC(position); override either) returns, and the lines are drawn in their colours.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    /** The lines around the item at position (null for none). */
    public Y_Divider getDivider(int position) {
        // Unlike the library, where getDivider is abstract, here it has a default that returns
        // whatever fC gives, and fC gives null, so a subclass that overrides neither gets no
        // offsets and draws no lines.
        return fC(position);
    }

    /** Same as getDivider (the name some subclasses override). */
    public Y_Divider fC(int position) {
        return null;
    }

    private int px(Y_Divider.SideLine line) {
        return line != null && line.have ? Math.round(line.widthDp * density) : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        Y_Divider divider = position == RecyclerView.NO_POSITION ? null : getDivider(position);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(px(divider.left), px(divider.top), px(divider.right), px(divider.bottom));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            Y_Divider divider = position == RecyclerView.NO_POSITION ? null : getDivider(position);
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            drawLine(c, divider.left, left - px(divider.left), top, left, bottom, true);
            drawLine(c, divider.top, left, top - px(divider.top), right, top, false);
            drawLine(c, divider.right, right, top, right + px(divider.right), bottom, true);
            drawLine(c, divider.bottom, left, bottom, right, bottom + px(divider.bottom), false);
        }
    }

    private void drawLine(Canvas c, Y_Divider.SideLine line, int l, int t, int r, int b, boolean vertical) {
        if (line == null || !line.have || line.color == 0 || l >= r || t >= b) {
            return;
        }
        int start = Math.round(line.startPaddingDp * density);
        int end = Math.round(line.endPaddingDp * density);
        paint.setColor(line.color);
        if (vertical) {
            c.drawRect(l, t + start, r, b - end, paint);
        } else {
            c.drawRect(l + start, t, r - end, b, paint);
        }
    }
}
