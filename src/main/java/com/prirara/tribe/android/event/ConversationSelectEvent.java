/*
 * Event carrying the chosen Conversation, with a test for whether another conversation matches it.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.blog.Conversation;

public class ConversationSelectEvent {

    public final Conversation conversation;

    public ConversationSelectEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Uses Conversation.equals, so the event's conversation must be non-null.
     */
    public boolean matches(Conversation other) {
        return this.conversation.equals(other);
    }
}
