/*
 * ImageView whose measured height is forced to the display's height in pixels, whatever the parent
 * allows, while the width spec passes through unchanged.
 */
package com.prirara.tribe.android.ui.widget.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.commit451.foregroundviews.ForegroundImageView;

/**
 * Description:全屏高度的ImageView
 */
public class ScreenHeightForegroundImageView extends ForegroundImageView {

	public ScreenHeightForegroundImageView(Context context) {
		super(context);
	}

	public ScreenHeightForegroundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScreenHeightForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desiredHeight = getResources().getDisplayMetrics().heightPixels;
		// EXACTLY makes the superclass take this height as it is; a display reporting heightPixels
		// 1920 gives a view exactly 1920 pixels tall.
		int measuredHeight = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, measuredHeight);
	}

}
