/*
 * ClickableSpan that draws its text in one of two colors depending on a pressed flag set from
 * outside, as LinkTouchMovementMethod does. It can also draw a background color while pressed. The
 * flag is only read when the span is drawn.
 */
package com.prirara.tribe.android.util.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class PressableSpan extends ClickableSpan {

	private int normalColor;
	private int pressedTextColor;
	private int pressedBackgroundColor;

	private boolean underlined;

	private boolean pressed;

	public PressableSpan(int normalColor, int pressedTextColor) {
		// Defaults to no pressed background (0) and, through the next constructor, no underline.
		this(normalColor, pressedTextColor, 0);
	}

	public PressableSpan(int normalColor, int pressedTextColor, int pressedBackgroundColor) {
		this(normalColor, pressedTextColor, pressedBackgroundColor, false);
	}

	public PressableSpan(int normalColor, int pressedTextColor, int pressedBackgroundColor, boolean underlined) {
		this.normalColor = normalColor;
		this.pressedTextColor = pressedTextColor;
		this.pressedBackgroundColor = pressedBackgroundColor;
		this.underlined = underlined;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		super.updateDrawState(paint);
		// These run after super.updateDrawState, so they replace ClickableSpan's default link
		// color and underline. With the default flag of false, the underline is removed.
		paint.setColor(pressed ? pressedTextColor : normalColor);
		// 0 is transparent, so unpressed text has no background, and pressed text also has none
		// when the background color was left at 0.
		paint.bgColor = pressed ? pressedBackgroundColor : 0;
		paint.setUnderlineText(underlined);
	}
}
