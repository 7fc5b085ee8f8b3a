// Stand-in for me.chensir.expandabletextview.ExpandableTextView (not served). Written from the
// app's calls: a vertical LinearLayout with a content TextView that shows at most
// COLLAPSED_LINES lines while collapsed, and a toggle below it that appears when the text is
// longer and switches between collapsed and expanded. setText(text, states, position) keeps the
// expanded state of each list position in states.
package me.chensir.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 5;

    private final TextView content;
    private final TextView toggle;
    private boolean expanded;
    private SparseBooleanArray states;
    private int position;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        toggle = new TextView(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggle.setOnClickListener(v -> {
            expanded = !expanded;
            if (states != null) {
                states.put(position, expanded);
            }
            apply();
        });
    }

    public TextView getContentTextView() {
        return content;
    }

    public void setContentTextColor(int color) {
        content.setTextColor(color);
    }

    /** Shows text, expanded or collapsed. */
    public void setText(CharSequence text, boolean expanded) {
        this.states = null;
        this.expanded = expanded;
        content.setText(text);
        apply();
    }

    /** Shows text in the state kept for position in states (collapsed when none). */
    public void setText(CharSequence text, SparseBooleanArray states, int position) {
        this.states = states;
        this.position = position;
        this.expanded = states.get(position, false);
        content.setText(text);
        apply();
    }

    private void apply() {
        content.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggle.setText(expanded ? "收起" : "展开");
        toggle.setVisibility(GONE);
        content.post(() -> {
            // The toggle shows only when the text needs more than the collapsed lines.
            android.text.Layout layout = content.getLayout();
            int lines = content.getLineCount();
            boolean longer = layout != null && lines > 0 && (expanded
                    ? lines > COLLAPSED_LINES
                    : layout.getLineEnd(lines - 1) < content.getText().length());
            toggle.setVisibility(longer ? VISIBLE : GONE);
        });
    }
}
