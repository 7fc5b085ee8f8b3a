package com.prirara.tribe.android.module.blogdetail.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.CommentEvent;
import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.module.blogdetail.event.LikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.event.UnLikeCommentEvent;
import com.prirara.tribe.android.module.writecomment.event.NewCommentEvent;

public interface BlogDetailCommentEventView extends MvpView {

    void notifyDataSetChanged();

    @Subscribe
    void onNewCommentEvent(NewCommentEvent event);

    @Subscribe
    void onUnLikeCommentEvent(UnLikeCommentEvent event);

    @Subscribe
    void onLikeCommentEvent(LikeCommentEvent event);

    @Subscribe
    void onDeleteCommentEvent(CommentEvent event);
}
