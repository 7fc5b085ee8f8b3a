/*
 * TextView that draws its left drawable, text and right drawable as one block centered
 * horizontally. It measures that block on every draw and shifts the canvas to center it.
 */
package com.prirara.tribe.android.ui.widget.drawablebounds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Description:尺寸可变并支持居中处理
 */
public class DrawableCenterBoundsTextView extends DrawableBoundsTextView {

	public DrawableCenterBoundsTextView(Context context) {
		super(context);
	}

	public DrawableCenterBoundsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterBoundsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Drawable[] mDrawables = getCompoundDrawables();
		Drawable mDrawableLeft = mDrawables[0];
		Drawable mDrawableRight = mDrawables[2];
		float textWidth = 0;

		int drawablePadding = getCompoundDrawablePadding();
		if (mDrawableLeft != null) {
			// Adds the intrinsic width, not the bounds width set by the parent class, plus the
			// drawable padding for each side that has a drawable.
			textWidth += (mDrawableLeft.getIntrinsicWidth() + drawablePadding);
		}
		if (mDrawableRight != null) {
			textWidth += (mDrawableRight.getIntrinsicWidth() + drawablePadding);
		}
		textWidth += getPaint().measureText(getText().toString());

		// The right padding takes all the free space and the other paddings become 0; width 200, a
		// 20px drawable, padding 4 and 76px of text give content 100, right padding 100 and a
		// shift of 50.
		setPadding(0, 0, (int) (getWidth() - textWidth), 0);
		canvas.translate((getWidth() - textWidth) / 2, 0);

		super.onDraw(canvas);
	}
}
