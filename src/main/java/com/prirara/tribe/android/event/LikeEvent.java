/*
 * Event carrying one Blog in a public mutable field.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.blog.Blog;

public class LikeEvent {

    public Blog blog;

    public LikeEvent(Blog blog) {
        this.blog = blog;
    }
}
