/*
 * Event carrying one Blog, under the field name post.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.blog.Blog;

public class PostEvent {

    public Blog post;

    public PostEvent(Blog post) {
        this.post = post;
    }
}
