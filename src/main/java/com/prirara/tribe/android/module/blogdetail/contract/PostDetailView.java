/*
 * Contract for the presenter behind a post detail screen: it loads and refreshes the post, pages
 * through its comments, keeps the flat item list and the saved scroll position, and sends like,
 * collect, follow, feature and tracking requests for the post and its comments.
 */
package com.prirara.tribe.android.module.blogdetail.contract;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public interface PostDetailView extends BasePresenter {

  void updatePost(Blog post);

  ArrayList<Comment> getComments();

  void likePost();

  void unlikePost();

  void collectPost();

  void uncollectPost();

  boolean hasMoreComments();

  int getLastViewedPosition();

  void followAuthor();

  void unfollowAuthor();

  void trackRead();

  int getSelectedIndex();

  void addCommentHeader();

  void loadMoreComments(boolean scrollToTop);

  void loadPost(String postId);

  void trackEvent(String from);

  Comment findComment(String commentId);

  /**
   * In PostDetailPresenter, mode 3 selects the IO loading transformer, and the mode is passed back
   * to the view when loading finishes.
   */
  void loadComments(int mode);

  void likeAsAdmin(int likeCount);

  void saveViewPosition(int firstCompletelyVisibleItemPosition);

  List<Object> getItems();

  void featurePost(int type, String reason);

  void removeComment(Comment comment);

  void likeComment(Comment comment);

  void unlikeComment(Comment comment);

  void deleteComment(Comment comment);

  void addComment(Comment replyComment);
}
