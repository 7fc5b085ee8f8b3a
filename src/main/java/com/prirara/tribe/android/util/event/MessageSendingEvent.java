package com.prirara.tribe.android.util.event;

import com.prirara.tribe.android.model.blog.ChatMessage;

/**
 * Carries the ChatMessage being sent, held in the field message.
 */
public class MessageSendingEvent {
    public final ChatMessage message;

    public MessageSendingEvent(ChatMessage message) {
        this.message = message;
    }
}
