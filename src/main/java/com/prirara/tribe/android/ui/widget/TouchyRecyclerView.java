package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Description: a down event on empty space is not consumed, so it can reach the views below
 */
public class TouchyRecyclerView extends RecyclerView {

	public TouchyRecyclerView(Context context) {
		super(context);
	}

	public TouchyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning false for a down event on empty space lets the touch fall through to the views
		// below; later events of that gesture then never reach this list.
		if (ev.getAction() == MotionEvent.ACTION_DOWN &&
				findChildViewUnder(ev.getX(), ev.getY()) == null) {
			return false;
		}
		return super.dispatchTouchEvent(ev);
	}
}
