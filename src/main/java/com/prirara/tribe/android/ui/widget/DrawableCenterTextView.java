/*
 * Text view that centres its left drawable, text and right drawable as one block, instead of
 * pinning the drawables to the edges.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    /**
     * Block width is the text width plus, for each left or right drawable present, its intrinsic
     * width and the drawable padding. Top and bottom drawables are ignored. Example: width 200,
     * text 80, left icon 24, gap 8 gives 112. A right padding of 88 packs the content at the left,
     * and a 44 px shift centres it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawablesCompat = getCompoundDrawables();
        Drawable draLeft = drawablesCompat[0];
        Drawable mDrawableRightCompat = drawablesCompat[2];

        float bodyWidth = 0;
        int gap = getCompoundDrawablePadding();

        if (mDrawableRightCompat != null) {
            bodyWidth += gap + mDrawableRightCompat.getIntrinsicWidth();
        }

        if (draLeft != null) {
            bodyWidth += gap + draLeft.getIntrinsicWidth();
        }

        // The text is measured as a single line, so multi-line text is not centred by this.
        bodyWidth += getPaint().measureText(getText().toString());
        setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
        canvas.translate((getWidth() - bodyWidth) / 2, 0);
        super.onDraw(canvas);
    }
}
