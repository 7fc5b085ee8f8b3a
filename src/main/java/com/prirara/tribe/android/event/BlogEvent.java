/*
 * Event carrying a single Blog in a public mutable field.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.blog.Blog;

public class BlogEvent {

    public Blog blog;

    public BlogEvent(Blog blog) {
        this.blog = blog;
    }
}
