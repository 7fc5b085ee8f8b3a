/*
 * Declares the view side of the post list. RxBus subscriptions receive published-comment events
 * and the like, unlike and delete events that PostListPresenterImpl posts. notifyDataSetChanged is
 * called after each page loads, and showReputationChange after a successful like.
 */
package com.prirara.tribe.android.module.personal.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.CommentEvent;
import com.prirara.tribe.android.model.api.response.ErrorModel;
import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.module.blogdetail.holder.FirstItemHolder;
import com.prirara.tribe.android.module.blogdetail.holder.SecondItemHolder;
import com.prirara.tribe.android.module.writecomment.event.CommentPublishedEvent;

public interface PostListView extends MvpView {
    @Subscribe
    void onNewCommentEvent(CommentPublishedEvent event);

    @Subscribe
    void onLikeCommentEvent(FirstItemHolder event);

    @Subscribe
    void onUnLikeCommentEvent(SecondItemHolder event);

    @Subscribe
    void onDeleteCommentEvent(CommentEvent commentEvent);

    void notifyDataSetChanged();

    /**
     * Plays the reputation change that a like earned.
     */
    void showReputationChange(ErrorModel errorModel);
}
