package com.prirara.tribe.android.model.api.response;

import com.prirara.tribe.android.model.blog.Conversation;

import java.util.List;
/**
 * Answer of GET conversations and conversations/joined.
 */
public class ConversationListResponse {

    public List<Conversation> conversations;
}
