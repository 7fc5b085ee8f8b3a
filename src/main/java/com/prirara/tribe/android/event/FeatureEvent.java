/*
 * Event carrying a single Blog in a public mutable field.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.blog.Blog;

public class FeatureEvent {

    public Blog blog;

    public FeatureEvent(Blog blog) {
        this.blog = blog;
    }
}
