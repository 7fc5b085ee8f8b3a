package com.prirara.tribe.android.ui.widget.richeditor.span;

import android.text.style.UnderlineSpan;

/**
 * Underlined text of the rich text editor.
 */
public class RichUnderlineSpan extends UnderlineSpan implements RichEditorSpan {
}
