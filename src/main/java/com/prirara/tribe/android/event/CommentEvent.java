/*
 * Event carrying one Comment, fixed at construction in a final field.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.blog.Comment;

public class CommentEvent {

    public final Comment comment;

    public CommentEvent(Comment comment) {
        this.comment = comment;
    }
}
