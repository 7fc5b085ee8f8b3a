/*
 * Declares the presenter contract behind a user's post list. It exposes the wall owner, the loaded
 * comments and the display items, and offers paging and refresh plus like, unlike and delete
 * actions on single comments.
 */
package com.prirara.tribe.android.module.personal.presenter;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.module.base.presenter.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

public interface PostListPresenter extends MvpPresenter {
    Blog getOwner();

    void loadComments();

    ArrayList<Comment> getPosts();

    Comment findPost(String id);

    void refresh(boolean cache, int page);

    List<?> getItems();

    boolean hasMore();

    void likeComment(Comment comment);

    void unlikeComment(Comment comment);

    void deleteComment(Comment comment);

    boolean isOwnerComment(Comment comment);
}
