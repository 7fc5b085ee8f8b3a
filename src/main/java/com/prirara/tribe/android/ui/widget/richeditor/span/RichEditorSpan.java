package com.prirara.tribe.android.ui.widget.richeditor.span;

/**
 * Marks the spans the rich text editor sets itself (others are cleaned from pasted text).
 */
public interface RichEditorSpan {
}
