package com.prirara.tribe.android.model.api.response;

import com.prirara.tribe.android.model.blog.Blog;

import java.util.List;
/**
 * Answer of GET search: one page of matching posts.
 */
public class SearchResponse {

    public List<Blog> blogs;
}
