package com.prirara.tribe.android.model.api.request;

/**
 * Body of POST admin/likes: adds count likes to a post.
 */
public class AdminLikesRequest {

    public String postId;
    /**
     * Number of likes added to the post named by postId.
     */
    public int count;
}
