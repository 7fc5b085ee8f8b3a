/*
 * Scroller whose every scroll lasts the stored mDuration, whatever duration the caller passes;
 * setDuration changes it for scrolls started afterwards.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Description:控制滑动持续时间的 scroller
 */
public class DurationScroller extends Scroller {

	/**
	 * Milliseconds used for every startScroll; 1000 until setDuration is called.
	 */
	private int mDuration = 1000;

	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration argument is discarded and mDuration is used instead.
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	public void setDuration(int duration) {
		this.mDuration = duration;
	}
}
