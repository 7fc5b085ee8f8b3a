/*
 * Event with no data; its type alone is the signal.
 */
package com.prirara.tribe.android.util.event;

public class ConversationRefreshEvent {
    public ConversationRefreshEvent() {
    }
}
