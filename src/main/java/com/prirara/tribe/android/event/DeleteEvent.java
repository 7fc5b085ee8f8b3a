/*
 * Event carrying one Blog in a public mutable field.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.blog.Blog;

public class DeleteEvent {

    public Blog blog;

    public DeleteEvent(Blog blog) {
        this.blog = blog;
    }
}
