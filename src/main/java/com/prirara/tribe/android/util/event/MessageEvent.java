package com.prirara.tribe.android.util.event;

import com.prirara.tribe.android.model.blog.ChatMessage;

/**
 * Carries one ChatMessage, held in a field named profile.
 */
public class MessageEvent {
    public final ChatMessage profile;

    public MessageEvent(ChatMessage profile) {
        this.profile = profile;
    }
}
