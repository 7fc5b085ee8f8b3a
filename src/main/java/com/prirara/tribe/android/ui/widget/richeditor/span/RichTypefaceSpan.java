package com.prirara.tribe.android.ui.widget.richeditor.span;

import android.text.style.StyleSpan;

/**
 * Bold (Typeface.BOLD, 1) or italic (Typeface.ITALIC, 2) text of the rich text editor.
 */
public class RichTypefaceSpan extends StyleSpan implements RichEditorSpan {

    /**
     * Any Typeface style value is passed to StyleSpan as given.
     */
    public RichTypefaceSpan(int style) {
        super(style);
    }
}
