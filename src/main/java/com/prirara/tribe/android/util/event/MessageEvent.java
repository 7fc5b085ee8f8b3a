package com.prirara.tribe.android.util.event;

import com.prirara.tribe.android.model.blog.ChatMessage;

/**
 * Carries one ChatMessage, held in the field message.
 */
public class MessageEvent {
    public final ChatMessage message;

    public MessageEvent(ChatMessage message) {
        this.message = message;
    }
}
