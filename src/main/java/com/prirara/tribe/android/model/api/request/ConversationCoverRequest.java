package com.prirara.tribe.android.model.api.request;

/**
 * Body of PUT conversations/{id} that changes only the cover.
 */
public class ConversationCoverRequest {

    /**
     * The only field, so the update carries nothing but the cover.
     */
    public String cover;
}
