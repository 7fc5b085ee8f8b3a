package com.prirara.tribe.android.model.api.request;

import java.util.List;

/**
 * Body of POST conversations/{id}/participants: the members to add.
 */
public class AddMembersRequest {

    /**
     * Ids of the members to add to the conversation.
     */
    public List<String> memberIds;
}
