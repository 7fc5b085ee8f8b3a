// Stand-in for com.google.android.flexbox.FlexWrap (flexbox for the support library; not served):
// the wrap constant the app passes to FlexboxLayoutManager (any value other than 0 wraps).
package com.google.android.flexbox;

public final class FlexWrap {
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
