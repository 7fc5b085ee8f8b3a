// Stand-in for com.google.android.flexbox.FlexDirection (flexbox for the support library; not
// served): the direction constants; the stand-in layout manager lays out ROW only.
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
