package com.prirara.tribe.android.util.event;

import com.prirara.tribe.android.model.blog.ChatMessage;

/**
 * Carries the ChatMessage being sent, held in a field named profile.
 */
public class MessageSendingEvent {
    public final ChatMessage profile;

    public MessageSendingEvent(ChatMessage profile) {
        this.profile = profile;
    }
}
