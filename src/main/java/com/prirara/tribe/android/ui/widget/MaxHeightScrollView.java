/*
 * Caps a scroll view's height at maxHeight pixels by replacing the parent's height measure spec
 * with an AT_MOST spec of that size. A negative maxHeight, the default, leaves measuring to the
 * parent's spec. The cap comes from the first styleable attribute or from the setters, which store
 * pixels; the dp variants convert through DensityUtils.
 */
package com.prirara.tribe.android.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.DensityUtils;

/**
 * 拥有最大高度的滚动容器.
 */
public class MaxHeightScrollView extends ScrollView {

  /**
   * -1 means no cap; the one-argument constructor reads no attributes, so it leaves the view
   * uncapped.
   */
  private int maxHeight = -1;

  public MaxHeightScrollView(Context context) {
    super(context);
  }

  public MaxHeightScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAttributes(context, attrs);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
    // A missing attribute yields -1, which keeps the view uncapped.
    int maxHeight = typedArray.getDimensionPixelSize(0, -1);
    setMaxHeight(maxHeight);
    typedArray.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Whenever a cap is set, the parent's height spec is discarded, so the cap alone bounds the
    // height.
    int newHeightMeasureSpec = maxHeight >= 0
        ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        : heightMeasureSpec;
    super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
  }

  public int getMaxHeight() {
    return maxHeight;
  }

  public void setMaxHeight(int maxHeight) {
    this.maxHeight = maxHeight;
  }

  public int getMaxHeightDp() {
    return DensityUtils.pxToDp(maxHeight);
  }

  public void setMaxHeightDp(int maxHeight) {
    this.maxHeight = DensityUtils.dpToPx(maxHeight);
  }
}
