package com.prirara.tribe.android.model.api.request;

import java.util.List;

/**
 * Body of DELETE conversations/{id}/participants: the members to remove.
 */
public class DeleteMembersRequest {

    /**
     * Ids of the members to remove from the conversation.
     */
    public List<String> memberIds;
}
