package com.prirara.tribe.android.module.main.model;

/**
 * The notice badge of the home title bar: whether it shows and its text.
 */
public class NoticeItem {
    public boolean visible;
    /**
     * The unread count as text, for example "3".
     */
    public String text;

    public NoticeItem(boolean visible, String text) {
        this.visible = visible;
        this.text = text;
    }
}
