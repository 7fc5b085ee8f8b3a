/*
 * Event carrying a list of ChatMember entries together with the id of the conversation they belong
 * to.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.blog.ChatMember;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.util.StringUtils;

import java.util.ArrayList;

public class ConversationFilter {

    public final ArrayList<ChatMember> conversations;
    public final String conversationId;

    public ConversationFilter(ArrayList<ChatMember> conversations, String conversationId) {
        this.conversations = conversations;
        this.conversationId = conversationId;
    }

    /**
     * The match is decided by StringUtils.equalsNotBlank on this filter's id and the
     * conversation's id; the member list plays no part.
     */
    public boolean matches(Conversation conversation) {
        return StringUtils.equalsNotBlank(conversationId, conversation.id);
    }
}
