package com.prirara.tribe.android.module.blogdetail.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.CollectEvent;
import com.prirara.tribe.android.event.CommentEvent;
import com.prirara.tribe.android.event.DeleteEvent;
import com.prirara.tribe.android.event.PostEvent;
import com.prirara.tribe.android.event.ReloadEvent;
import com.prirara.tribe.android.model.api.response.ErrorModel;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.module.blogdetail.event.LikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.event.UnLikeCommentEvent;
import com.prirara.tribe.android.module.writecomment.event.NewCommentEvent;

public interface BlogDetailEventView extends MvpView {

    @Subscribe
    void onLikeCommentEvent(LikeCommentEvent event);

    @Subscribe
    void onUnLikeEvent(CollectEvent event);

    @Subscribe
    void onUnLikeCommentEvent(UnLikeCommentEvent event);

    @Subscribe
    void onOnNewCommentEvent(NewCommentEvent event);

    @Subscribe
    void onLikeEvent(PostEvent event);

    @Subscribe
    void onDeleteCommentEvent(CommentEvent event);

    @Subscribe
    void onUpdateBlogEvent(DeleteEvent event);

    @Subscribe
    void onOnHomeKeyPressedEvent(ReloadEvent event);

    void showBlog(Blog blog);

    void refreshHeader();

    void updateComments(boolean needUpdate, int position, int size);

    void refreshFooter();

    void updateBlog(Blog blog, int position, int lastPosition, int size);

    void showError(ErrorModel errorModel);

    void notifyItemChanged(int position);

    void notifyItemRemoved(int position);

    void notifyItemInserted(int position);
}
