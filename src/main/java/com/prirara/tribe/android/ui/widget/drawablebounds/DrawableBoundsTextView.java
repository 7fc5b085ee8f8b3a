/*
 * TextView whose compound drawables share one fixed width and height instead of using their
 * intrinsic sizes. The size and any drawable resources are read from the DrawableBoundsTextView
 * styleable, and the size defaults to 22dp. setCompoundDrawables runs each drawable through
 * DrawableBoundsUtil first, both at construction and on later calls, so every drawable it receives
 * ends up the same size.
 */
package com.prirara.tribe.android.ui.widget.drawablebounds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.DensityUtils;

/**
 * Description:自定义Drawable宽度和高度
 */
public class DrawableBoundsTextView extends AppCompatTextView {

	/**
	 * Pixel dimensions that setCompoundDrawables gives to each compound drawable.
	 */
	private int drawableWidth;
	private int drawableHeight;

	public DrawableBoundsTextView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public DrawableBoundsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public DrawableBoundsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableBoundsTextView);
		// When the attribute is missing, the 22dp default is converted to pixels; at density 3.0
		// that is 66px.
		drawableWidth = ta.getDimensionPixelSize(5, DensityUtils.dp2px(22f, getContext()));
		drawableHeight = ta.getDimensionPixelSize(1, DensityUtils.dp2px(22f, getContext()));
		int leftID = ta.getResourceId(2, 0);
		int topID = ta.getResourceId(4, 0);
		int rightID = ta.getResourceId(3, 0);
		int bottomID = ta.getResourceId(0, 0);
		ta.recycle();

		// A resource id of 0 keeps the drawable the superclass constructor set on that side, so
		// that drawable still receives the custom size.
		Drawable leftDrawable = leftID != 0 ? ContextCompat.getDrawable(context, leftID) : getCompoundDrawables()[0];
		Drawable topDrawable = topID != 0 ? ContextCompat.getDrawable(context, topID) : getCompoundDrawables()[1];
		Drawable rightDrawable = rightID != 0 ? ContextCompat.getDrawable(context, rightID) : getCompoundDrawables()[2];
		Drawable bottomDrawable = bottomID != 0 ? ContextCompat.getDrawable(context, bottomID) : getCompoundDrawables()[3];

		setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		// The bounds must be in place before the superclass stores the drawables, since it
		// measures them by their existing bounds.
		DrawableBoundsUtil.applyBounds(left, top, right, bottom, drawableWidth, drawableHeight);
		super.setCompoundDrawables(left, top, right, bottom);
	}

	public int getDrawableWidth() {
		return drawableWidth;
	}

	/**
	 * The new value applies on the next setCompoundDrawables call; invalidate only requests a
	 * redraw.
	 */
	public void setDrawableWidth(int drawableWidth) {
		this.drawableWidth = drawableWidth;
		invalidate();
	}

	public int getDrawableHeight() {
		return drawableHeight;
	}

	public void setDrawableHeight(int drawableHeight) {
		this.drawableHeight = drawableHeight;
		invalidate();
	}
}
