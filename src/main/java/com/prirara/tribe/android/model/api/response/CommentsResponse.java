package com.prirara.tribe.android.model.api.response;

import com.prirara.tribe.android.model.blog.Comment;

import java.util.List;
/**
 * Answer of GET posts/{id}/comments: one page of comments.
 */
public class CommentsResponse {

    /**
     * Stays null if the answer has no comments key, so check before iterating.
     */
    public List<Comment> comments;
}
