package com.prirara.tribe.android.ui.widget.richeditor;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText of a rich text block that reports where its selection starts.
 */
public class RichEditText extends AppCompatEditText {

    public interface OnSelectionChangedListener {
        /**
         * Only the selection start is passed on; selEnd is not reported.
         */
        void onSelectionChanged(int selStart);
    }

    private OnSelectionChangedListener selectionChangedListener;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null removes the listener.
     */
    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        selectionChangedListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // super runs first so the selection is already updated when the listener reads the text.
        super.onSelectionChanged(selStart, selEnd);
        // Also called from the EditText constructor, before a listener can be set.
        if (selectionChangedListener != null) {
            selectionChangedListener.onSelectionChanged(selStart);
        }
    }
}
