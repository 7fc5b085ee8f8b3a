package com.prirara.tribe.android.model.api.response;

import com.prirara.tribe.android.model.blog.PostLike;

import java.util.List;
/**
 * Answer of GET posts/{id}/likes: one page of likes.
 */
public class LikesResponse {

    public List<PostLike> likes;
}
