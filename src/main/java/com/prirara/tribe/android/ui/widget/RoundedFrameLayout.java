/*
 * Rounds the corners of a frame layout by clipping the canvas to a rounded rectangle of radius
 * mRadius before the layout's own drawing. The radius comes from the first RoundedFrameLayout
 * styleable attribute. With no attributes it stays 0, which gives a plain rectangle.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.prirara.tribe.android.R;

public class RoundedFrameLayout extends FrameLayout {

    private final RectF mRectF = new RectF();
    private final Path clipPath = new Path();
    private final Rect mRect = new Rect();
    private float mRadius;

    public RoundedFrameLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundedFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundedFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // A FrameLayout skips onDraw by default; turning that off is what lets the clip below run.
        setWillNotDraw(false);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedFrameLayout);
            mRadius = typedArray.getDimension(0, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Builds the rounded rectangle from the current clip bounds rather than the view size,
        // then leaves the clip in place. Later drawing on this canvas, including the children,
        // therefore stays inside the rounded shape.
        canvas.getClipBounds(mRect);
        mRectF.set(mRect);

        clipPath.reset();
        clipPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CW);
        clipPath.close();
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }
}
