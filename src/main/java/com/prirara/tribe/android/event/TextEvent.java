/*
 * Event carrying one string in a public mutable field.
 */
package com.prirara.tribe.android.event;

public class TextEvent {

    public String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
