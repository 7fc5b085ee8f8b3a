package com.prirara.tribe.android.util.event;

import com.prirara.tribe.android.model.blog.ChatMessage;

/**
 * Carries one group ChatMessage, held in the field message.
 */
public class GroupMessageEvent {
    public final ChatMessage message;

    public GroupMessageEvent(ChatMessage message) {
        this.message = message;
    }
}
