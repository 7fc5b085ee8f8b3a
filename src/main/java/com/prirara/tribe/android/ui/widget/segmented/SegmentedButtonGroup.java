package com.prirara.tribe.android.ui.widget.segmented;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of {@link SegmentedButton}s of which one is selected. A tap selects the button and tells
 * the listener its index; setSelectedIndex selects from code.
 */
public class SegmentedButtonGroup extends LinearLayout {

    public interface OnClickedButtonListener {
        void onClickedButton(int position);
    }

    private final List<SegmentedButton> buttons = new ArrayList<>();
    private OnClickedButtonListener listener;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every addView overload, XML inflation included, ends here. buttons is kept in the order
     * views were added, regardless of index.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof SegmentedButton) {
            final SegmentedButton button = (SegmentedButton) child;
            buttons.add(button);
            button.setOnClickListener(v -> {
                // The position is looked up at tap time, not captured when the button is added.
                int position = buttons.indexOf(button);
                // The selection changes before the listener runs, so the listener sees the new
                // state.
                setSelectedIndex(position, true);
                if (listener != null) {
                    listener.onClickedButton(position);
                }
            });
        }
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        this.listener = listener;
    }

    /** Selects the button at index (animate is accepted; the change is shown at once). */
    public void setSelectedIndex(int index, boolean animate) {
        // An index outside 0..size-1 deselects every button.
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(i == index);
        }
    }
}
