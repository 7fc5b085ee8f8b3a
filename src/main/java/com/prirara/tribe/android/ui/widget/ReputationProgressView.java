/*
 * Draws a pill-shaped bar whose fill shows how far a reputation value has moved between two
 * neighbouring entries of ThresholdTable.thresholds. setReputation turns the value into a ratio
 * from 0 to 1 and invalidates. onDraw rebuilds the pill outline from the current size and clips to
 * it, then paints a translucent track and a vertical gradient up to the ratio, and finally strokes
 * a white border.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.ThresholdTable;

public class ReputationProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path progressPath = new Path();
    RectF leftRect;
    RectF rightRect;
    float ratio = 0f;
    float viewHeight;
    float viewWidth;

    public ReputationProgressView(Context context) {
        this(context, null);
    }

    public ReputationProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReputationProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        leftRect = new RectF();
        rightRect = new RectF();
    }

    public void setReputation(int reputation) {
        ratio = getRatio(reputation);
        invalidate();
    }

    /**
     * Finds the bracket [thresholds[i], thresholds[i + 1]) that holds the value and returns the
     * position within it; for a bracket from 100 to 300, a reputation of 150 gives 50 / 200 =
     * 0.25. Values at or above the last entry give 1, and values matching no bracket, such as
     * those below the first entry, give 0.
     */
    private float getRatio(int reputation) {
        if (reputation < ThresholdTable.thresholds[ThresholdTable.thresholds.length - 1]) {
            for (int i = 0; i < ThresholdTable.thresholds.length - 1; i++) {
                if (reputation >= ThresholdTable.thresholds[i] && reputation < ThresholdTable.thresholds[i + 1]) {
                    return (float) (reputation - ThresholdTable.thresholds[i]) / (ThresholdTable.thresholds[i + 1] - ThresholdTable.thresholds[i]);
                }
            }
        } else {
            return 1f;
        }

        return 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float strokeWidth = ResourceUtil.dpToPx(1);

        mPaint.setColor(Color.WHITE);

        viewHeight = getHeight();
        viewWidth = getWidth();

        // The pill is inset by one stroke width on every side, and each end cap is a half circle
        // whose diameter is the inner height.
        float length = viewHeight - strokeWidth * 2;
        leftRect.set(strokeWidth, strokeWidth, strokeWidth + length, strokeWidth + length);
        rightRect.set(viewWidth - length - strokeWidth, strokeWidth, viewWidth - strokeWidth, strokeWidth + length);

        progressPath.reset();
        // The left arc starts at the bottom (90 degrees) and sweeps through the left to the top. A
        // line runs along the top, the right arc goes from the top down through the right, and a
        // line returns along the bottom.
        progressPath.addArc(leftRect, 90, 180);
        progressPath.lineTo(viewWidth - viewHeight / 2, strokeWidth);
        progressPath.addArc(rightRect, -90, 180);
        progressPath.lineTo(viewHeight / 2, strokeWidth + length);

        // Save and restore confine the clip to the fills, so the border drawn afterwards is not
        // clipped.
        canvas.save();

        canvas.clipPath(progressPath);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ResourceUtil.getColor(R.color.color_33000000));
        canvas.drawRect(strokeWidth, strokeWidth, viewWidth - strokeWidth, strokeWidth + length, mPaint);

        int startColor = Color.parseColor("#70B3FF");
        int endColor = Color.parseColor("#3B8FEE");
        Shader shader = new LinearGradient(strokeWidth, strokeWidth, strokeWidth, strokeWidth + length, startColor, endColor, Shader.TileMode.CLAMP);

        mPaint.setColor(Color.WHITE);
        mPaint.setShader(shader);
        // The fill's right edge is the inner right bound times ratio, so ratio 0 gives an empty
        // rectangle and ratio 1 reaches the right inset.
        canvas.drawRect(strokeWidth, strokeWidth, (viewWidth - strokeWidth) * ratio, strokeWidth + length, mPaint);

        canvas.restore();

        // Clearing the shader is needed, or the border would be painted with the gradient instead
        // of white.
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        canvas.drawPath(progressPath, mPaint);

    }


}
