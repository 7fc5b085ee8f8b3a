/*
 * Extends GridLayoutManager and changes one behavior: it tells RecyclerView that predictive item
 * animations are not supported. Each constructor passes its arguments unchanged to the matching
 * GridLayoutManager constructor.
 */
package com.prirara.tribe.android.util.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * Grid layout manager with predictive item animations turned off.
 */
public class FixedGridLayoutManager extends GridLayoutManager {

	public FixedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public FixedGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	public FixedGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}

	@Override
	public boolean supportsPredictiveItemAnimations() {
		// Returning false makes RecyclerView skip the pre-layout pass it otherwise runs to animate
		// items entering from off-screen.
		return false;
	}
}
