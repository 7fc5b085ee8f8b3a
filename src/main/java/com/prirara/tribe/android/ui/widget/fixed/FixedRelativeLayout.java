/*
 * Adds no behaviour to RelativeLayout: each of the three constructors passes its arguments
 * unchanged to the matching RelativeLayout constructor, so it lays out and draws like a plain
 * RelativeLayout.
 */
package com.prirara.tribe.android.ui.widget.fixed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root RelativeLayout of the write-post screens.
 */
public class FixedRelativeLayout extends RelativeLayout {

    public FixedRelativeLayout(Context context) {
        super(context);
    }

    public FixedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
