package com.prirara.tribe.android.model.api.response;

import com.prirara.tribe.android.model.blog.Blog;

import java.util.List;
/**
 * Answer of the feed endpoints: one page of posts.
 */
public class FeedsResponse {

    public List<Blog> blogs;
}
