package com.prirara.tribe.android.model.api.request;

import com.prirara.tribe.android.model.blog.BlogContent;

import java.util.List;

/**
 * Body of POST posts/{id}/comments; a null parentId makes a top-level comment.
 */
public class CommentRequest {

    public String parentId;
    /**
     * The comment body as content blocks, the same type a post uses.
     */
    public List<BlogContent> content;
}
