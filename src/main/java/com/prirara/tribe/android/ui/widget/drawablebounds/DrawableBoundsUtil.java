/*
 * Gives up to four drawables one shared width and height, anchored at the origin; a null drawable
 * is skipped, so any side may be absent.
 */
package com.prirara.tribe.android.ui.widget.drawablebounds;

import android.graphics.drawable.Drawable;

/**
 * Description: gives every non-null drawable the same width and height
 */
public class DrawableBoundsUtil {

	public static void applyBounds(Drawable left,Drawable top,Drawable right,Drawable bottom,int drawableWidth,int drawableHeight){

		if (left != null) {
			// Width 44 and height 44 give bounds (0, 0, 44, 44).
			left.setBounds(0, 0, drawableWidth, drawableHeight);
		}
		if (top != null) {
			top.setBounds(0, 0, drawableWidth, drawableHeight);
		}
		if (right != null) {
			right.setBounds(0, 0, drawableWidth, drawableHeight);
		}
		if (bottom != null) {
			bottom.setBounds(0, 0, drawableWidth, drawableHeight);
		}
	}
}
