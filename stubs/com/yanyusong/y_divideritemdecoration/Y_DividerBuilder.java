// Stand-in for com.yanyusong.y_divideritemdecoration.Y_DividerBuilder (not served). Written from
// the app's calls: a(...) left, b(...) top, c(...) right, d(...) bottom line, each
// (have, color, widthDp, startPaddingDp, endPaddingDp); create() (also abD()) makes the divider.
package com.yanyusong.y_divideritemdecoration;

public class Y_DividerBuilder {

    private Y_Divider.SideLine left;
    private Y_Divider.SideLine top;
    private Y_Divider.SideLine right;
    private Y_Divider.SideLine bottom;

    public Y_DividerBuilder a(boolean have, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        left = new Y_Divider.SideLine(have, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder b(boolean have, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        top = new Y_Divider.SideLine(have, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder c(boolean have, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        right = new Y_Divider.SideLine(have, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder d(boolean have, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        bottom = new Y_Divider.SideLine(have, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public b_2 create() {
        return new b_2(left, top, right, bottom);
    }

    public b_2 abD() {
        return create();
    }
}
