/*
 * Event pairing one conversation id with its unread count, both held in public final fields.
 */
package com.prirara.tribe.android.util.event;

public class ConversationUnReadCountEvent {

    public final String conversationId;
    public final int unreadCount;

    public ConversationUnReadCountEvent(String conversationId, int unreadCount) {
        this.conversationId = conversationId;
        this.unreadCount = unreadCount;
    }
}
