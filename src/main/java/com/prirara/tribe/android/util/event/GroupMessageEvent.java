package com.prirara.tribe.android.util.event;

import com.prirara.tribe.android.model.blog.ChatMessage;

/**
 * Carries one group ChatMessage, held in a field named profile.
 */
public class GroupMessageEvent {
    public final ChatMessage profile;

    public GroupMessageEvent(ChatMessage profile) {
        this.profile = profile;
    }
}
