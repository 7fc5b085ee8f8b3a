/*
 * Event carrying one Conversation, fixed at construction in a final field.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.blog.Conversation;

public class ConversationEvent {

    public final Conversation conversation;

    public ConversationEvent(Conversation conversation) {
        this.conversation = conversation;
    }
}
