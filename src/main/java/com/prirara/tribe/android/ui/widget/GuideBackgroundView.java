/*
 * Draws a filled pill shape with a small triangular arrow rising from the middle of its top edge.
 * The fill colour comes from a state list and is redrawn whenever the view's drawable state
 * changes. Arrow size and colour come from layout attributes.
 */
package com.prirara.tribe.android.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.prirara.tribe.android.R;

public class GuideBackgroundView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mArrowWidth;
    private int mArrowHeight;
    private ColorStateList arrowColor;
    private final Path mPath = new Path();
    private final RectF rightArc = new RectF();
    private final RectF leftArc = new RectF();

    public GuideBackgroundView(Context context) {
        super(context);
        // Made in code there are no attributes: the fill is transparent.
        arrowColor = ColorStateList.valueOf(0);
    }

    public GuideBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public GuideBackgroundView(Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GuideBackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * Reads arrow width and height, both 0 px when unset, and the colour state list from the
     * view's styleable attributes.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr =
                context.obtainStyledAttributes(attrs, R.styleable.GuideBackgroundView);
        // indices into R.styleable.GuideBackgroundView
        mArrowWidth = arr.getDimensionPixelSize(1, 0);
        mArrowHeight = arr.getDimensionPixelSize(0, 0);
        arrowColor = arr.getColorStateList(2);
        arr.recycle();
    }

    /**
     * Redraws so the fill follows the colour for the new state, such as pressed.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Half the body height below the arrow, used as the radius of both rounded ends. Example:
        // height 60 and arrow height 10 give 25, so each end is a 50 by 50 circle spanning y 10 to
        // 60.
        int padding = (height - mArrowHeight) / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(arrowColor.getColorForState(getDrawableState(), 0));

        mPath.reset();
        // Starts at the arrow's left foot on the body's top edge, climbs to the apex at y 0 in the
        // horizontal centre, then drops to the right foot.
        mPath.moveTo(width / 2 - mArrowWidth / 2, mArrowHeight);
        mPath.rLineTo(mArrowWidth / 2, -mArrowHeight);
        mPath.rLineTo(mArrowWidth / 2, mArrowHeight);
        rightArc.set(width - padding * 2, mArrowHeight, width, height);
        // arcTo first draws a straight line from the arrow's right foot to the top of the right
        // end, then sweeps clockwise 180 degrees down to its bottom.
        mPath.arcTo(rightArc, 270, 180);
        leftArc.set(0, mArrowHeight, padding * 2, height);
        // Likewise runs along the bottom edge to the left end and sweeps from its bottom up to its
        // top. close() then draws the top edge back to the arrow.
        mPath.arcTo(leftArc, 90, 180);
        mPath.close();

        canvas.drawPath(mPath, mPaint);
    }
}
