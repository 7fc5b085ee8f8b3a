/*
 * Declares the comment-related part of a blog detail view: four @Subscribe methods each receive
 * one bus event type (a published comment, two holder types and a comment event), and
 * notifyDataSetChanged asks the implementer to redraw its whole list.
 */
package com.prirara.tribe.android.module.blogdetail.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.CommentEvent;
import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.module.blogdetail.holder.FirstItemHolder;
import com.prirara.tribe.android.module.blogdetail.holder.SecondItemHolder;
import com.prirara.tribe.android.module.writecomment.event.CommentPublishedEvent;

public interface BlogDetailCommentEventView extends MvpView {

    void notifyDataSetChanged();

    @Subscribe
    void onNewCommentEvent(CommentPublishedEvent event);

    @Subscribe
    void onUnLikeCommentEvent(SecondItemHolder event);

    @Subscribe
    void onLikeCommentEvent(FirstItemHolder event);

    @Subscribe
    void onDeleteCommentEvent(CommentEvent event);
}
