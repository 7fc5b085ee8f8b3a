/*
 * Touch handler for TextViews that highlights a PressableSpan while the finger stays on it. On
 * press it marks the span under the finger and selects its text range. Moving off that span
 * cancels the highlight, and on release a still-pressed span is handed to LinkMovementMethod's own
 * handling. A single shared instance holds the pressed span between events.
 */
package com.prirara.tribe.android.util.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovementMethod extends LinkMovementMethod {

	/**
	 * Shared by every TextView using the singleton; it is set on ACTION_DOWN and cleared on every
	 * action other than ACTION_DOWN and ACTION_MOVE.
	 */
	private PressableSpan pressedSpan;

	/**
	 * Holder idiom: the instance is created on first getInstance() call, and class initialization
	 * makes that creation thread-safe.
	 */
	private static class InstanceHolder {
		private static final LinkTouchMovementMethod INSTANCE = new LinkTouchMovementMethod();
	}

	public static LinkTouchMovementMethod getInstance() {
		return InstanceHolder.INSTANCE;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		// A DOWN outside any span leaves pressedSpan null, so the later branches do nothing but
		// clear the selection.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pressedSpan = findClickableSpan(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			PressableSpan touchedSpan = findClickableSpan(widget, buffer, event);
            // Cancels the press once the finger leaves the span. Moving back onto it does not
            // press it again, because only DOWN sets pressedSpan.
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            // For UP, CANCEL and any other action, the event goes to LinkMovementMethod only if
            // the press is still active. A tap that drifted off its link therefore fires nothing.
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                super.onTouchEvent(widget, buffer, event);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // Always true, so the TextView consumes every touch, including touches that land outside
        // any link.
        return true;
	}

	/**
	 * Converts the touch point from view coordinates to layout coordinates, e.g. x=50 with left
	 * padding 10 and scrollX 0 gives 40, then finds the character offset there.
	 * getOffsetForHorizontal picks the nearest offset, so a touch past the end of a line maps to
	 * that line's last character.
	 */
	private PressableSpan findClickableSpan(TextView textView, Spannable buffer, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		x -= textView.getTotalPaddingLeft();
		y -= textView.getTotalPaddingTop();

		x += textView.getScrollX();
		y += textView.getScrollY();

		Layout layout = textView.getLayout();
		int line = layout.getLineForVertical(y);
		int off = layout.getOffsetForHorizontal(line, x);

		// When several PressableSpans cover the offset, only the first one returned is used.
		PressableSpan[] link = buffer.getSpans(off, off, PressableSpan.class);
		return link.length > 0 ? link[0] : null;
	}
}
