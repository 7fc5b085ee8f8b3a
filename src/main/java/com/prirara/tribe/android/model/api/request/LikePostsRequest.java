package com.prirara.tribe.android.model.api.request;

import java.util.List;

/**
 * Body of POST likes/batch (onboarding): the ids of the posts to like.
 */
public class LikePostsRequest {
    public List<String> postIds;

    /**
     * The list is kept as given, not copied, so later changes to it show in the body.
     */
    public LikePostsRequest(List<String> postIds) {
        this.postIds = postIds;
    }
}
