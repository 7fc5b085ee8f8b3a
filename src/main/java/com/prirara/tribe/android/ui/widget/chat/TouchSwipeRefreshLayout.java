package com.prirara.tribe.android.ui.widget.chat;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Description:touch control
 */

public class TouchSwipeRefreshLayout extends SwipeRefreshLayout {

	private OnTouchListener touchListener;

	/**
	 * Simple constructor to use when creating a SwipeRefreshLayout from code.
	 */
	public TouchSwipeRefreshLayout(Context context) {
		super(context);
	}

	/**
	 * Constructor that is called when inflating SwipeRefreshLayout from XML.
	 */
	public TouchSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With no listener set nothing is intercepted, so children get every touch; a listener
		// returning true takes the gesture away from them.
		return touchListener != null && touchListener.onTouch(this, ev);

	}

	/**
	 * Replaces any earlier listener; pass null to stop intercepting.
	 */
	public void setOnInterceptTouchEvent(OnTouchListener touchListener) {
		this.touchListener = touchListener;
	}
}
