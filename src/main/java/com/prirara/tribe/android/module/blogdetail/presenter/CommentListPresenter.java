/*
 * Keeps one comment thread as a flat Items list for a multi-type adapter and edits that list in
 * place when replies are added or removed. refreshItems builds the list from the post and the
 * comments list. addComment and removeComment then patch the list by index, so they depend on the
 * layout that refreshItems produced and on focusIndex, the position of the CommentCountRow. Like,
 * unlike and delete go through the base presenter's api and post bus events on success; only like
 * and unlike change the Comment objects.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import android.text.TextUtils;

import com.prirara.tribe.android.event.CommentEvent;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.contract.CommentList;
import com.prirara.tribe.android.module.blogdetail.holder.FirstItemHolder;
import com.prirara.tribe.android.module.blogdetail.holder.SecondItemHolder;
import com.prirara.tribe.android.module.blogdetail.model.CommentCountRow;
import com.prirara.tribe.android.module.blogdetail.model.CommentHeader;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem2;
import com.prirara.tribe.android.module.blogdetail.view.BlogDetailCommentEventView;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.List;

import me.drakeet.multitype.Items;

public class CommentListPresenter extends BasePresenter<BlogDetailCommentEventView>
    implements CommentList {

  private final Blog post;
  /**
   * After refreshItems the layout is: an optional post row, one CommentItem2/CommentItem pair per
   * comment, a CommentCountRow right after the first pair, and a trailing CommentHeader when there
   * is more than one comment. Example, a non-Wall post with three comments: [post, c0, i0, count,
   * c1, i1, c2, i2, header], with focusIndex 3.
   */
  private final Items items = new Items();
  /**
   * The constructor stores the caller's list reference as is. Every entry must be a CommentItem2,
   * because each method casts to it.
   */
  private List<Object> comments;
  private Comment parent;
  /**
   * Index of the CommentCountRow in items, set by refreshItems and read when the reply count
   * changes.
   */
  int focusIndex;

  public CommentListPresenter(Blog post, List<Object> comments, Comment parent) {
    this.post = post;
    this.parent = parent;
    this.comments = comments;
  }

  @Override public void addComment(Object comment) {
    if (comments != null) {
      comments.add(comment);

      // The argument must be a CommentItem2, or this cast throws after the entry has already been
      // added to comments.
      CommentItem2 commentItem2 = (CommentItem2) comment;
      CommentItem commentItem = new CommentItem(commentItem2.item, commentItem2.user,
          commentItem2.noBackground);
      // A size of 2 means the new entry is the first one after entry 0, so it gets the pinned
      // flag.
      if (comments.size() == 2) {
        commentItem2.pinned = true;
      }

      // A trailing header is taken off and put back after the new entries.
      boolean moreCommentIndex = false;
      // Needs a non-empty items list, so refreshItems must run first.
      if (items.get(items.size() - 1) instanceof CommentHeader) {
        items.remove(items.size() - 1);
        moreCommentIndex = true;
      }

      items.add(comment);
      items.add(commentItem);

      if (moreCommentIndex) {
        items.add(new CommentHeader("评论", true));
      }

      Object countObj = items.get(focusIndex);
      if (countObj instanceof CommentCountRow) {
        ((CommentCountRow) countObj).replyNum++;
      }

      view.notifyDataSetChanged();
    }
  }

  @Override public void removeComment(Comment removeComment) {
    if (comments != null) {
      // Starts at 1, so entry 0 is never removed here.
      for (int i = 1; i < comments.size(); i++) {
        if (removeComment.equals(((CommentItem2) comments.get(i)).item)) {
          // If the first entry after 0 is removed and another entry follows it, that next entry
          // takes over the pinned flag.
          if (i == 1 && comments.size() > 2) {
            ((CommentItem2) comments.get(2)).pinned = true;
          }
          comments.remove(i);

          // Entry i sits at focusIndex + 2i - 1 (its CommentItem2) and focusIndex + 2i (its
          // CommentItem). With focusIndex 3 and i 1, those are rows 4 and 5. The higher row is
          // removed first so the lower index still points at the right row.
          if (items.size() > focusIndex + i * 2) {
            items.remove(focusIndex + i * 2);
            items.remove(focusIndex + i * 2 - 1);
          }
        }
      }

      Object countObj = items.get(focusIndex);
      if (countObj instanceof CommentCountRow) {
        CommentCountRow countRow = (CommentCountRow) countObj;
        // The count is clamped at zero.
        if (countRow.replyNum > 0) {
          countRow.replyNum--;
        }
      }

      view.notifyDataSetChanged();
    }
  }

  @Override public List<?> getItems() {
    return items;
  }

  @Override public void refreshItems() {
    items.clear();

    // A Wall post gets no post row at the top, which moves every later row, focusIndex included,
    // up by one.
    if (!"Wall".equals(post.postType)) {
      items.add(post);
    }

    for (int i = 0; i < comments.size(); i++) {
      CommentItem2 commentItem2 = (CommentItem2) comments.get(i);
      CommentItem commentItem =
          new CommentItem(commentItem2.item, commentItem2.user, commentItem2.noBackground);

      items.add(commentItem2);
      items.add(commentItem);
      if (i == 0) {
        // The count row starts at the number of entries after entry 0.
        items.add(new CommentCountRow(comments.size() - 1));
        focusIndex = items.size() - 1;
      }
    }

    if (comments.size() > 1) {
      items.add(new CommentHeader("评论", true));
    }

    view.notifyDataSetChanged();
  }

  /**
   * True when target replies directly to parent, or to any comment that appears in items as a
   * CommentItem2. Ids are matched with TextUtils.equals, so two null ids count as equal.
   */
  @Override public boolean hasCommentParent(Comment target) {
    if (!TextUtils.equals(target.parentId, parent.id)) {
      for (Object object : items) {
        if (object instanceof CommentItem2
            && TextUtils.equals(target.parentId, ((CommentItem2) object).item.id)) {
          return true;
        }
      }
    } else {
      return true;
    }
    return false;
  }

  @Override public Comment getParent() {
    return parent;
  }

  @Override public void likeComment(Comment comment) {
    // The comment is changed in doOnNext, before the loading transformer, so the FirstItemHolder
    // posted on the bus already carries the new liked state and count.
    api.likePost(comment.id).doOnNext(response -> {
      comment.liked = true;
      comment.likesCount++;
    }).compose(RxTransformers.withLoadingOnMain(view)).compose(bindUntilDestroy()).subscribe(
        response -> {
          view.showReputationGain(response);
          RxBusHolder.getBus().post(new FirstItemHolder(comment));
          UserSession.updateReputation(response, true);
        });
  }

  @Override public void unlikeComment(Comment comment) {
    api.unlikePost(comment.id).doOnNext(response -> {
      comment.liked = false;
      // Math.max keeps the like count from going below zero.
      comment.likesCount = Math.max(comment.likesCount - 1, 0);
    }).compose(RxTransformers.withLoadingOnMain(view)).compose(bindUntilDestroy()).subscribe(
        response -> {
          RxBusHolder.getBus().post(new SecondItemHolder(comment));
        });
  }

  @Override public void deleteComment(Comment comment) {
    // Only calls the server and posts a CommentEvent. items and comments are left unchanged here;
    // removeComment is what edits them.
    api.deleteComment(comment.id)
        .compose(RxTransformers.withLoadingOnMain(view))
        .compose(bindUntilDestroy())
        .subscribe(response -> {
          RxBusHolder.getBus().post(new CommentEvent(comment));
        });
  }
}
