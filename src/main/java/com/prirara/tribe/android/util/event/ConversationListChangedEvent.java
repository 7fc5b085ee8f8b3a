/*
 * Event carrying a list of IM SDK conversations, stored as given in a public final field.
 */
package com.prirara.tribe.android.util.event;

import com.tencent.imsdk.TIMConversation;

import java.util.List;

public class ConversationListChangedEvent {
    public final List<TIMConversation> conversations;

    public ConversationListChangedEvent(List<TIMConversation> conversations) {
        this.conversations = conversations;
    }
}
