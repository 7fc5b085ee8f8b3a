/*
 * Declares the view contract for a blog detail screen: eight @Subscribe methods each receive one
 * bus event type (two holder types, collect, post, comment, delete, reload and comment-published
 * events). The other methods are callbacks that hand over a loaded Blog, comment load results and
 * errors, ask for like or collect state refreshes, and give per-position list notifications.
 */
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
import com.prirara.tribe.android.module.blogdetail.holder.FirstItemHolder;
import com.prirara.tribe.android.module.blogdetail.holder.SecondItemHolder;
import com.prirara.tribe.android.module.writecomment.event.CommentPublishedEvent;

public interface BlogDetailEventView extends MvpView {

    @Subscribe
    void onLikeCommentEvent(FirstItemHolder event);

    @Subscribe
    void onUnLikeEvent(CollectEvent event);

    @Subscribe
    void onUnLikeCommentEvent(SecondItemHolder event);

    @Subscribe
    void onOnNewCommentEvent(CommentPublishedEvent event);

    @Subscribe
    void onLikeEvent(PostEvent event);

    @Subscribe
    void onDeleteCommentEvent(CommentEvent event);

    @Subscribe
    void onUpdateBlogEvent(DeleteEvent event);

    @Subscribe
    void onOnHomeKeyPressedEvent(ReloadEvent event);

    void onPostLoaded(Blog blog);

    void refreshLikeState();

    void onMoreCommentsLoaded(boolean needUpdate, int position, int size);

    void refreshCollectState();

    void onCommentsLoaded(Blog blog, int position, int lastPosition, int size);

    void handleErrorModel(ErrorModel errorModel);

    /**
     * These three mirror RecyclerView's single-item notifications, so an implementer can update
     * one row instead of the whole list.
     */
    void notifyItemChanged(int position);

    void notifyItemRemoved(int position);

    void notifyItemInserted(int position);
}
