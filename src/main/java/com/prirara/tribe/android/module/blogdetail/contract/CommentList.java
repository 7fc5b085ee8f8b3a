/*
 * Contract for a presenter that holds one comment thread as a flat item list, changes its replies
 * locally, and sends like, unlike and delete requests for comments.
 */
package com.prirara.tribe.android.module.blogdetail.contract;

import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.List;

public interface CommentList extends BasePresenter {

  void addComment(Object replyComment);

  void removeComment(Comment comment);

  List<?> getItems();

  void refreshItems();

  Comment getParent();

  boolean hasCommentParent(Comment comment);

  void likeComment(Comment comment);

  void unlikeComment(Comment comment);

  void deleteComment(Comment comment);
}
