// Stand-in for com.yanyusong.y_divideritemdecoration.Y_Divider (not served): the lines around one
// item, made by Y_DividerBuilder. Widths and paddings in dp.
package com.yanyusong.y_divideritemdecoration;

public class Y_Divider {

    /** One side's line: whether it is there, its colour, width and start/end padding (dp). */
    static final class SideLine {
        final boolean have;
        final int color;
        final float widthDp;
        final float startPaddingDp;
        final float endPaddingDp;

        SideLine(boolean have, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.have = have;
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }

    final SideLine left;
    final SideLine top;
    final SideLine right;
    final SideLine bottom;

    Y_Divider(SideLine left, SideLine top, SideLine right, SideLine bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
