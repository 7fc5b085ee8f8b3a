/*
 * Carries a newly published comment together with the post it belongs to; the presenter posts it
 * on the app's Rx bus after a successful publish.
 */
package com.prirara.tribe.android.module.writecomment.event;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.blog.Member;

public class CommentPublishedEvent {

    @NonNull
    public final Blog post;
    @NonNull
    public final Comment comment;
    /**
     * Author of the comment being replied to; null when the new comment is top-level.
     */
    public final Member user;

    public CommentPublishedEvent(@NonNull Blog post,
                                 @NonNull Comment comment,
                                 Member user) {
        this.post = post;
        this.comment = comment;
        this.user = user;
    }
}
