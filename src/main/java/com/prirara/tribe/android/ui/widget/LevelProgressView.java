/*
 * Draws a reputation progress bar. The fill ratio comes from the threshold table, measured either
 * within the current level or against the next level's threshold. A progress drawable cut to that
 * ratio is masked by a background shape. With animation on, each frame advances the shown ratio by
 * 0.01 and schedules another frame until it reaches the target.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.EditableUtil;
import com.prirara.tribe.android.util.ThresholdTable;

public class LevelProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context mContext;
    boolean animating = false;
    /**
     * Ratio drawn in the last animated frame. The setters do not reset it, so a later animation
     * continues from where the previous one stopped.
     */
    double animatedRatio = 0;
    int reputation = 0;
    double targetRatio = 0;

    public LevelProgressView(Context context) {

        this(context, null);
    }

    public LevelProgressView(Context context, AttributeSet attr) {

        this(context, attr, 0);
    }

    public LevelProgressView(Context context, AttributeSet attr, int defStyleAttr) {

        super(context, attr, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    public void setReputation(int reputation) {
        setReputationAnimated(reputation, false);
    }

    public void setReputationAnimated(int reputation, boolean animating) {
        this.animating = animating;
        this.reputation = reputation;
        this.targetRatio = computeProgress(reputation, true);
        invalidate();
    }

    public void setReputationForTotalRatio(int reputation) {
        setTotalRatioReputationAnimated(reputation, false);
    }

    public void setTotalRatioReputationAnimated(int reputation, boolean animating) {
        this.animating = animating;
        this.reputation = reputation;
        this.targetRatio = computeProgress(reputation, false);
        invalidate();
    }

    /**
     * Returns 0 below the first threshold and 1 at or above the last. Otherwise it finds the range
     * thresholds[i] ≤ reputation < thresholds[i+1]. With shouldCountLevel it returns the progress
     * through that range, and without it reputation divided by the upper bound. If those bounds
     * were 100 and 300, reputation 200 gives 0.5 or about 0.67.
     */
    private double computeProgress(int reputation, boolean shouldCountLevel) {

        if (reputation < ThresholdTable.thresholds[ThresholdTable.thresholds.length - 1]) {
            for (int i = 0; i < ThresholdTable.thresholds.length - 1; i++) {
                if (reputation >= ThresholdTable.thresholds[i]
                        && reputation < ThresholdTable.thresholds[i + 1]) {

                    if (shouldCountLevel) {
                        return (double) (reputation - ThresholdTable.thresholds[i]) / (
                                ThresholdTable.thresholds[i + 1] - ThresholdTable.thresholds[i]);
                    } else {
                        return (double) reputation / ThresholdTable.thresholds[i + 1];
                    }
                }
            }

            return 0;
        } else {

            return 1;
        }
    }

    private Bitmap createProgressBitmap(int width, int height) {

        double displayRatio;
        // Once the animated ratio reaches or passes the target, the exact target is drawn and no
        // further frame is scheduled.
        if (animating && animatedRatio < targetRatio) {
            animatedRatio += 0.01;
            displayRatio = animatedRatio;
            postInvalidateDelayed(10);
        } else {
            displayRatio = targetRatio;
        }

        // Truncated to whole pixels; the progress drawable is rendered at this width and the full
        // height.
        int progressWidth = (int) (displayRatio * width);
        Drawable mProgressDrawable = ContextCompat.getDrawable(mContext, R.drawable.level_progress);
        Bitmap mBackgroundBitmap =
                EditableUtil.drawableToBitmap(mProgressDrawable, progressWidth, height);

        Drawable mBackgroundDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_level_mask);
        Bitmap mBackgroundMaskBitmap =
                EditableUtil.drawableToBitmap(mBackgroundDrawable, width, height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(mBackgroundBitmap, 0, 0, mPaint);
        // DST_IN keeps progress pixels only where the mask is opaque, so the bar takes the
        // background drawable's shape. The mode is cleared afterwards so the shared paint draws
        // normally next time.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mBackgroundMaskBitmap, 0, 0, mPaint);
        mPaint.setXfermode(null);

        mBackgroundBitmap.recycle();
        mBackgroundMaskBitmap.recycle();

        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // The bitmap is rebuilt on every draw, so each animation frame picks up the latest ratio.
        Bitmap bitmap = createProgressBitmap(width, height);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
