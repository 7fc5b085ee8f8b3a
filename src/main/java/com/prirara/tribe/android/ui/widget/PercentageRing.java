/*
 * Draws a filled disc with a stroked arc around it and a percentage label, and animates the arc
 * toward a target by redrawing itself every 10 ms. setTargetPercent starts a climb of 2 percent
 * per frame, and startReset switches to a descent of 1 percent per frame. onDraw both paints and
 * advances this state, then reports completion to an OnFinishListener. onMeasure makes the view
 * square from the width spec, shrinks the radius to fit and builds the arc bounds that onDraw
 * uses.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.prirara.tribe.android.R;

public class PercentageRing extends View {
    private Paint arcPaint;
    private Paint textPaint;
    private RectF arcRect;
    private float startAngle;
    private float sweepAngle;
    /**
     * The shown value and the arc extent move together: each 1 percent is 3.6 degrees of sweep.
     */
    private float percent;
    private float mStrokeWidth;
    private int centerX;
    private int centerY;
    private int ringColor;
    private int arcColor;
    private int radius;
    private Paint mCirclePaint;
    private int mTextColor;
    private int textSize;
    private float targetPercent;
    private boolean resetting;
    private boolean finished;
    private OnFinishListener finishListener;

    public PercentageRing(Context context) {
        super(context);
        init(context);
    }

    /**
     * Only this constructor reads styled attributes; the other constructors keep colors and radius
     * at 0.
     */
    public PercentageRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PercentageRing);
        ringColor = attributes.getColor(0, 0xffafb4db);
        arcColor = attributes.getColor(2, 0xff69509f);
        radius = (int) attributes.getDimension(1, 60f);
        mTextColor = attributes.getColor(3, Color.WHITE);
        attributes.recycle();
        init(context);
    }

    public PercentageRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
                getResources().getDisplayMetrics());

        // -90 degrees starts the arc at the top of the circle, and a positive sweep runs it
        // clockwise.
        startAngle = -90;
        sweepAngle = 0;
        percent = 0;

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(ringColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(mTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        // Text size and stroke scale with the radius; for example, radius 60 gives 30 px text.
        // onMeasure recomputes both if it shrinks the radius.
        textPaint.setStrokeWidth((float) (radius * 0.025));
        textPaint.setTextSize(radius / 2);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(mStrokeWidth);

        textSize = (int) textPaint.getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions come from the width spec, so the view is square and the height spec is
        // ignored.
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(widthMeasureSpec));

        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // Shrinks the radius to 92.5% of half the width so the stroke fits: width 100 with radius
        // 60 gives centerX 50, then radius 50, then 46.
        if (radius > centerX) {
            radius = centerX;
            radius = (int) (radius - radius * 0.075);
            textPaint.setStrokeWidth((float) (radius * 0.025));
            textPaint.setTextSize(radius / 2);
            arcPaint.setStrokeWidth(mStrokeWidth);
            textSize = (int) textPaint.getTextSize();
        }
        arcRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY
                + radius);
    }

    private int measureSize(int measureSpec) {
        int resultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            resultSize = specSize;
        } else {
            // Without an exact size the view asks for the diameter plus 7.5%, for example 129 px
            // for radius 60, capped by an AT_MOST limit.
            resultSize = (int) (1.075 * radius * 2.0);
            if (specMode == MeasureSpec.AT_MOST) {
                resultSize = Math.min(resultSize, specSize);
            }
        }
        return resultSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, mCirclePaint);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
        // Adding a quarter of the text size to the baseline roughly centres the digits vertically;
        // the float prints with one decimal place, as in 40.0%.
        canvas.drawText(String.valueOf(percent) + "%", centerX, centerY + textSize / 4,
                textPaint);

        // Each frame draws the current state first and then advances it, so a newly reached value
        // appears on the following frame.
        if (resetting) {
            if (percent > 0) {
                percent -= 1;
                sweepAngle -= 360 * 0.01;
                // The animation runs because each frame reschedules the next one; the loop stops
                // only in the else branches.
                postInvalidateDelayed(10);
            } else {
                percent = 0;
                sweepAngle = 0;
                if (finishListener != null) {
                    finishListener.onFinish(resetting);
                }
            }
        } else {
            if (percent < targetPercent) {
                percent += 2;
                sweepAngle += 360 * 0.02;
                postInvalidateDelayed(10);
                finished = false;
            } else {
                finished = true;
                percent = targetPercent;
                sweepAngle = (float) (360 * 0.01 * targetPercent);
                if (finishListener != null) {
                    finishListener.onFinish(resetting);
                }
            }
        }
    }

    /**
     * Only sets the flag; the descent begins with the next redraw, which this method does not
     * request.
     */
    public void startReset() {
        resetting = true;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Clears any reset and requests a redraw, from which onDraw climbs from the current percent;
     * postInvalidate lets this be called off the UI thread.
     */
    public void setTargetPercent(int targetPercent) {
        resetting = false;
        this.targetPercent = targetPercent;
        postInvalidate();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        finishListener = listener;
    }

    /**
     * Receives true when a reset reached zero and false when a climb reached its target.
     */
    public interface OnFinishListener {
        void onFinish(boolean reset);
    }
}
