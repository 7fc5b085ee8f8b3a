/*
 * Presenter for a post detail screen. It keeps the current post, the comments loaded so far, and
 * one flat Items list that a multi-type adapter shows. BlogDetailMapper builds that list in a
 * fixed order: detail items, then header items, then the comment tree. addComment, removeComment
 * and updatePost rebuild it from scratch, while loadComments and loadMoreComments append to it and
 * tell the view the range added. Each network call goes through the base presenter's api and is
 * bound with bindUntilDestroy. Post or comment fields change in doOnNext or in a zip combiner, and
 * the subscriber then notifies the view and posts a bus event.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.event.BlogEvent;
import com.prirara.tribe.android.event.CollectEvent;
import com.prirara.tribe.android.event.CommentEvent;
import com.prirara.tribe.android.event.FeatureEvent;
import com.prirara.tribe.android.event.PostEvent;
import com.prirara.tribe.android.event.TextEvent;
import com.prirara.tribe.android.event.TopicEvent;
import com.prirara.tribe.android.model.api.request.AdminLikesRequest;
import com.prirara.tribe.android.model.api.request.EventsRequest;
import com.prirara.tribe.android.model.api.request.FeatureRequest;
import com.prirara.tribe.android.model.api.response.CommentsResponse;
import com.prirara.tribe.android.model.api.response.LikesResponse;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.model.blog.PostLike;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;
import com.prirara.tribe.android.module.blogdetail.contract.PostDetailView;
import com.prirara.tribe.android.module.blogdetail.holder.FirstItemHolder;
import com.prirara.tribe.android.module.blogdetail.holder.SecondItemHolder;
import com.prirara.tribe.android.module.blogdetail.model.CommentHeader;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem2;
import com.prirara.tribe.android.module.blogdetail.model.CommentsMarker;
import com.prirara.tribe.android.module.blogdetail.model.FooterItem;
import com.prirara.tribe.android.module.blogdetail.model.LikeItem;
import com.prirara.tribe.android.module.blogdetail.view.BlogDetailEventView;
import com.prirara.tribe.android.util.AnalyticsUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

public class PostDetailPresenter extends BasePresenter<BlogDetailEventView>
    implements PostDetailView {

  /**
   * May stay null when the constructor gets null. Most methods read post.id without a check, so
   * loadPost must set it first in that case.
   */
  private Blog post;
  private final Items items = new Items();
  /**
   * Every comment loaded so far, across all pages. updatePost, addComment and removeComment
   * rebuild the comment tree from this list.
   */
  private ArrayList<Comment> comments = new ArrayList<>();
  private boolean hasMore = true;
  /**
   * Index of the last comment page loaded. -1 means none yet, so the next request, page
   * commentPage + 1, asks for page 0.
   */
  private int commentPage = -1;
  /**
   * Gate for loadMoreComments. loadComments and loadPost set it.
   */
  private boolean commentsLoaded;
  /**
   * Index of the CommentsMarker row in items, or -1 when there is none.
   */
  private int selectedIndex;

  public PostDetailPresenter(Blog post) {
    if (post != null) {
      this.post = post;
      items.addAll(BlogDetailMapper.buildDetailItems(post));
    }
  }

  /**
   * Keeps the likes list from the old post, so this.post must already be set. The new post's likes
   * field is replaced by the old one.
   */
  @Override public void updatePost(Blog post) {
    List<PostLike> likes = this.post.likes;
    this.post = post;
    this.post.likes = likes;
    items.clear();
    items.addAll(BlogDetailMapper.buildDetailItems(post));
    items.addAll(BlogDetailMapper.buildHeaderItems(this.post));
    items.addAll(BlogDetailMapper.buildCommentTree(this.post, comments));
  }

  @Override public ArrayList<Comment> getComments() {
    return comments;
  }

  @Override public List<Object> getItems() {
    return items;
  }

  @Override public void loadComments(int action) {
    // Rows already present before this load. The view gets this value and the number of rows added
    // after it.
    int start = items.size();
    // The likes request falls back to an empty LikesResponse on error, so a failed likes call does
    // not stop the comments from loading.
    Observable.zip(api.getLikes(post.id, 0, 20)
                .onErrorResumeNext(Observable.just(new LikesResponse()))
                .compose(bindUntilDestroy()), api.getComments(post.id, commentPage + 1, 20)
            .compose(bindUntilDestroy()),
        (likeListResponse, commentListResponse) -> {
          post.likes = likeListResponse.likes;
          // The comments list is replaced rather than extended, but the new header and tree rows
          // are appended to items that are already there.
          comments.clear();
          comments.addAll(commentListResponse.comments);
          updateHasMore(commentListResponse);

          items.addAll(BlogDetailMapper.buildHeaderItems(post));
          items.addAll(BlogDetailMapper.buildCommentTree(post, commentListResponse.comments));
          return post;
        })
        .compose(action == 3 ? RxTransformers.withLoadingOnIo(view)
            : RxTransformers.withLoadingOnMain(view))
        .compose(bindUntilDestroy())
        .subscribe(blog -> {
          commentPage++;
          commentsLoaded = true;
          // indexOf with a fresh CommentsMarker, so the match depends on CommentsMarker's equals.
          selectedIndex = items.indexOf(new CommentsMarker());
          // Example: 5 rows before the load and 17 after gives start 5 and a count of 12.
          view.onCommentsLoaded(post, action, start, items.size() - start);
        });
  }

  @Override public void loadPost(String postId) {
    Observable.zip(api.getBlog(postId).compose(bindUntilDestroy()), api.getLikes(postId, 0, 20)
        .onErrorResumeNext(Observable.just(new LikesResponse()))
        .compose(bindUntilDestroy()), (blog, likeListResponse) -> {
      blog.likes = likeListResponse.likes;
      return blog;
    })
        .doOnNext(blog -> {
          // Resets all paging and list state to match the newly loaded post. hasMore goes back to
          // true and commentPage to -1, so later loads start again from page 0.
          PostDetailPresenter.this.post = blog;
          hasMore = true;
          commentPage = -1;
          items.clear();
          comments.clear();
          items.addAll(BlogDetailMapper.buildDetailItems(blog));
          // Set here as well, so loadMoreComments can run after loadPost even if loadComments has
          // not.
          commentsLoaded = true;
          selectedIndex = items.indexOf(new CommentsMarker());
        })
        .compose(RxTransformers.withLoadingOnIo(view))
        .compose(bindUntilDestroy())
        .subscribe(blog -> {
          view.onPostLoaded(blog);
        });
  }

  @Override public void loadMoreComments(boolean scrollToTop) {
    if (commentsLoaded) {
      // Does nothing until comments have loaded. commentPage is only advanced in the subscriber,
      // after the page arrives.
      api.getComments(post.id, commentPage + 1, 20)
          .doOnNext(commentListResponse -> updateHasMore(commentListResponse))
          .compose(RxTransformers.withLoadingOnIo(view))
          .compose(bindUntilDestroy())
          .subscribe(commentListResponse -> {
            commentPage++;
            int start = items.size();
            comments.addAll(commentListResponse.comments);
            items.addAll(BlogDetailMapper.buildCommentTree(post, commentListResponse.comments));
            view.onMoreCommentsLoaded(scrollToTop, start, items.size() - start);
          });
    }
  }

  /**
   * Appends the comment to the end of comments and rebuilds every row, so the position of the new
   * comment in the tree depends on BlogDetailMapper.
   */
  @Override public void addComment(Comment comment) {
    items.clear();
    items.addAll(BlogDetailMapper.buildDetailItems(post));
    items.addAll(BlogDetailMapper.buildHeaderItems(post));
    comments.add(comment);
    items.addAll(BlogDetailMapper.buildCommentTree(post, comments));
  }

  @Override public void removeComment(Comment comment) {

    boolean moreCommentIndex = false;

    // Counts the removed comment together with the entries listed under it.
    int removeCommentCount = 0;
    // Example: [A2 with null user, r1, r2, A] counts A2, r1, r2 and A, then subtracts A and stops,
    // leaving 3. A matching CommentItem2 that has a user, found before any null-user match, counts
    // 1 and stops.
    for (int i = 0; i < items.size(); i++) {
      Object item = items.get(i);
      if (item instanceof CommentItem2
          && ((CommentItem2) item).item.equals(comment)
          && ((CommentItem2) item).user == null) {
        removeCommentCount++;
        moreCommentIndex = true;
      } else if (moreCommentIndex) {
        removeCommentCount++;
        if (item instanceof CommentItem) {
          if (((CommentItem) item).item.equals(comment)) {
            removeCommentCount--;
            break;
          }
        }
      } else if (item instanceof CommentItem2
          && ((CommentItem2) item).item.equals(comment)
          && ((CommentItem2) item).user != null) {
        removeCommentCount++;
        break;
      }
    }

    items.clear();
    items.addAll(BlogDetailMapper.buildDetailItems(post));
    items.addAll(BlogDetailMapper.buildHeaderItems(post));
    comments.remove(comment);
    items.addAll(BlogDetailMapper.buildCommentTree(post, comments));
    // commentsCount drops by the counted rows, not just by one.
    post.commentsCount -= removeCommentCount;
  }

  /**
   * A full page is 20. hasMore stays true only when at least 20 of the returned comments have no
   * parentId. Example: 20 returned comments with 18 top-level gives false; an empty page also
   * gives false.
   */
  private void updateHasMore(CommentsResponse commentListResponse) {
    int topLevelCount = 0;
    for (Comment commentListResponseComment : commentListResponse.comments) {
      if (TextUtils.isEmpty(commentListResponseComment.parentId)) {
        topLevelCount++;
      }
    }

    hasMore = topLevelCount >= 20;
  }

  @Override public boolean hasMoreComments() {
    return hasMore;
  }

  @Override public void likePost() {
    api.likePost(post.id)
        .doOnNext(response -> {
          post.liked = true;
          post.likesCount++;
          // Adds the current member to post.likes so the like summary row built below includes
          // them.
          post.likes.add(newSelfLike());
        })
        .compose(RxTransformers.withLoadingOnMain(view))
        .compose(bindUntilDestroy())
        .subscribe(response -> {
          // Finds the first FooterItem. A LikeItem just above it is replaced with a fresh summary;
          // otherwise a summary is inserted at the FooterItem's index, which pushes the footer
          // down one row.
          for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FooterItem) {
              if (items.get(i - 1) instanceof LikeItem) {
                //replace
                items.set(i - 1, BlogDetailMapper.toSummaryItem(post));
                view.notifyItemChanged(i - 1);
              } else {
                //insert
                items.add(i, BlogDetailMapper.toSummaryItem(post));
                // i - 1 + 1 equals i, the row where the summary was inserted.
                view.notifyItemInserted(i - 1 + 1);
              }
              break;
            }
          }

          view.refreshLikeState();
          view.handleErrorModel(response);
          RxBusHolder.getBus().post(new PostEvent(post));
          UserSession.updateReputation(response, true);
        });
  }

  @Override public void unlikePost() {
    api.unlikePost(post.id)
        .doOnNext(response -> {
          post.liked = false;
          post.likesCount = Math.max(post.likesCount - 1, 0);
          PostLike postLike = newSelfLike();
          // The member's like is found with indexOf, so matching depends on PostLike's equals.
          // Nothing is removed when no match is found.
          int i = post.likes.indexOf(postLike);
          if (i != -1) {
            post.likes.remove(i);
          }
        })
        .compose(RxTransformers.withLoadingOnMain(view))
        .compose(bindUntilDestroy())
        .subscribe(response -> {
          // Only the first LikeItem is touched. It is refreshed while likes remain and removed
          // when the count reaches 0.
          for (int i = 0; i < items.size(); i++) {
            if (!(items.get(i) instanceof LikeItem)) {
              continue;
            }
            if (post.likesCount != 0) {
              //replace
              items.set(i, BlogDetailMapper.toSummaryItem(post));
              view.notifyItemChanged(i);
            } else {
              //remove
              items.remove(i);
              view.notifyItemRemoved(i);
            }
            break;
          }

          view.refreshLikeState();
          RxBusHolder.getBus().post(new CollectEvent(post));
        });
  }

  @Override public void collectPost() {
    api.postCollections(post.id)
        .doOnNext(response -> post.collected = true)
        .compose(RxTransformers.withLoadingOnMain(view))
        .compose(bindUntilDestroy())
        .subscribe(response -> {
          view.refreshCollectState();
          RxBusHolder.getBus().post(new BlogEvent(post));
        });
  }

  @Override public void uncollectPost() {
    api.uncollections(post.id)
        .doOnNext(response -> post.collected = false)
        .compose(RxTransformers.withLoadingOnMain(view))
        .compose(bindUntilDestroy())
        .subscribe(response -> {
          view.refreshCollectState();
          RxBusHolder.getBus().post(new FeatureEvent(post));
        });
  }

  @Override public void featurePost(int type, String name) {
    FeatureRequest request = new FeatureRequest();
    // type is sent as featuredDuration and name as featuredType.
    request.featuredDuration = type;
    request.featuredType = name;
    api.postFeature(post.id, request)
        .compose(RxTransformers.withLoadingOnMain(view))
        .compose(bindUntilDestroy())
        .subscribe(response -> {
          view.showMsgRes(R.string.feature_success);
        });
  }

  @Override public void likeAsAdmin(int likeCount) {
    AdminLikesRequest request = new AdminLikesRequest();
    request.postId = post.id;
    request.count = likeCount;
    api.adminLikes(request)
        .compose(RxTransformers.withLoadingOnMain(view))
        .compose(bindUntilDestroy())
        .subscribe(response -> {
          view.showMsgRes(R.string.like_success);
        });
  }

  @Override public void saveViewPosition(int position) {
    // Without a post id there is nothing to key the position by.
    if (post == null || TextUtils.isEmpty(post.id)) {
      return;
    }

    // Stored as the post id and the position joined by File.separator.
    JalveVanApplication.getInstance()
        .putString("last_viewed_position", post.id + File.separator + position);
  }

  @Override public int getLastViewedPosition() {
    String pos = JalveVanApplication.getInstance().getString("last_viewed_position");
    // Reads the value back only when it starts with this post's id. Example: p1/7 gives 7; a value
    // for another post, or no value, gives 0.
    if (!TextUtils.isEmpty(pos) && pos.startsWith(post.id)) {
      return Integer.parseInt(pos.split(File.separator)[1]);
    }
    return 0;
  }

  @Override public void followAuthor() {
    Member member = post.author;
    // Rebuilds the title row at index 0 in doOnNext, so that row must be the title item. The
    // subscriber then refreshes only row 0.
    api.follow(member.id).doOnNext(response -> {
      member.isFollowing = true;
      member.followersCount++;
      items.set(0, BlogDetailMapper.toTitleItem(post));
    })
        .compose(RxTransformers.withLoadingOnMain(view))
        .compose(bindUntilDestroy())
        .subscribe(response -> {
          view.notifyItemChanged(0);
          RxBusHolder.getBus().post(new TextEvent(member.id));
        });
  }

  @Override public void unfollowAuthor() {
    Member member = post.author;
    api.unfollow(member.id).doOnNext(response -> {
      member.isFollowing = false;
      // The follower count is decreased without a lower bound, unlike the like counts.
      member.followersCount--;
      items.set(0, BlogDetailMapper.toTitleItem(post));
    })
        .compose(RxTransformers.withLoadingOnMain(view))
        .compose(bindUntilDestroy())
        .subscribe(response -> {
          view.notifyItemChanged(0);
          RxBusHolder.getBus().post(new TopicEvent(member.id));
        });
  }

  @Override public void trackRead() {
    // No post means nothing to report.
    if (post == null) return;

    Map<String, Object> map = new HashMap<>();
    map.put("title", post.title);
    map.put("postId", post.id);
    AnalyticsUtil.trackEventWithProps("READ_POST", map);
  }

  @Override public void likeComment(Comment comment) {
    // Same flow as liking a post, but the comment is changed and a FirstItemHolder is posted
    // instead of touching items.
    api.likePost(comment.id).doOnNext(response -> {
      comment.liked = true;
      comment.likesCount++;
    }).compose(RxTransformers.withLoadingOnMain(view)).compose(bindUntilDestroy())
        .subscribe(response -> {
          view.handleErrorModel(response);
          RxBusHolder.getBus().post(new FirstItemHolder(comment));
          UserSession.updateReputation(response, true);
        });
  }

  @Override public void unlikeComment(Comment comment) {
    api.unlikePost(comment.id).doOnNext(response -> {
      comment.liked = false;
      // Math.max keeps the comment's like count from going below zero.
      comment.likesCount = Math.max(comment.likesCount - 1, 0);
    }).compose(RxTransformers.withLoadingOnMain(view)).compose(bindUntilDestroy())
        .subscribe(response -> {
          RxBusHolder.getBus().post(new SecondItemHolder(comment));
        });
  }

  @Override public int getSelectedIndex() {
    return selectedIndex;
  }

  @Override public void trackEvent(String value) {
    EventsRequest request = new EventsRequest("READ");
    request.value = value;
    // Sent without a result handler; the response is not used.
    api.events(request)
        .compose(RxTransformers.withoutErrorLog())
        .compose(RxTransformers.ioToMain())
        .compose(bindUntilDestroy())
        .subscribe();
  }

  @Override public void deleteComment(Comment comment) {
    // Only calls the server and posts a CommentEvent. removeComment is what updates comments,
    // items and the comment count.
    api.deleteComment(comment.id)
        .compose(RxTransformers.withLoadingOnMain(view))
        .compose(bindUntilDestroy())
        .subscribe(response -> {
          RxBusHolder.getBus().post(new CommentEvent(comment));
        });
  }

  @Override public Comment findComment(String commentId) {
    // Linear search over the loaded comments. It returns null when no comment has that id, and
    // TextUtils.equals lets a null id match a null commentId.
    for (Comment comment : comments) {
      if (TextUtils.equals(comment.id, commentId)) {
        return comment;
      }
    }
    return null;
  }

  @Override public void addCommentHeader() {
    // Second argument is true when the post has no cover image.
    items.add(new CommentHeader("评论", TextUtils.isEmpty(post.backgroundImageUrl)));
  }

  /**
   * A PostLike for the signed-in member, used to add and remove that member in post.likes.
   */
  @NonNull private PostLike newSelfLike() {
    Member self = UserSession.getCurrentMember();
    return new PostLike(self);
  }
}
