package com.prirara.tribe.android.ui.widget.segmented;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * One button of a {@link SegmentedButtonGroup}: a centred label that shows the selected state
 * through its drawables and text colours.
 */
public class SegmentedButton extends AppCompatTextView {

    public SegmentedButton(Context context) {
        // Delegating with null attrs lets both constructors share the centring and clickability.
        this(context, null);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Clickable so the button takes taps even before a group sets its listener.
        setClickable(true);
    }
}
