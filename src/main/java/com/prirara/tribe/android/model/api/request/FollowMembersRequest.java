package com.prirara.tribe.android.model.api.request;

import java.util.List;

/**
 * Body of POST followings/batch (onboarding): the ids of the members to follow.
 */
public class FollowMembersRequest {
    public List<String> memberIds;

    /**
     * The list is kept as given, not copied, so later changes to it show in the body.
     */
    public FollowMembersRequest(List<String> memberIds) {
        this.memberIds = memberIds;
    }
}
