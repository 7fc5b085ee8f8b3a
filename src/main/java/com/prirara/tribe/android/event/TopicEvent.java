/*
 * Event carrying one string in a public mutable field.
 */
package com.prirara.tribe.android.event;

public class TopicEvent {

    public String text;

    public TopicEvent(String text) {
        this.text = text;
    }
}
