package com.prirara.tribe.android.model.api.request;

import java.util.List;

/**
 * Body of POST conversations and PUT conversations/{id}.
 */
public class ChatCreateRequest {

    public String cover;
    public String name;
    public String type;
    public String description;
    public String creatorId;
    /**
     * Member ids, sent on both creating and updating a conversation.
     */
    public List<String> memberIds;
}
