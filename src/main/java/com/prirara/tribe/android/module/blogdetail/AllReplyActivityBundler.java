/*
 * Packs the arguments for AllReplyActivity into a Bundle or Intent, and reads them back into the
 * activity's fields. Builder collects optional values, and toBundle writes only the ones that were
 * set, each under a fixed key. Reader wraps a bundle that may be null, and injectInto copies only
 * the keys that are present, so the activity's field defaults stay in place for anything not sent.
 * The key strings in toBundle and Reader must match exactly.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.blog.Comment;

import java.util.ArrayList;

public class AllReplyActivityBundler {
  public static Builder builder() {
    return new Builder();
  }

  public static Reader fromBundle(Bundle bundle) {
    return new Reader(bundle);
  }

  /**
   * A null intent gives a Reader whose has* methods all return false and whose getters return null
   * or the given default.
   */
  public static Reader fromIntent(Intent intent) {
    if (intent == null) {
      return new Reader(null);
    } else {
      // getExtras can return null when the intent has no extras; that case is handled the same way
      // as a null intent.
      return fromBundle(intent.getExtras());
    }
  }

  public static class Builder {
    private com.prirara.tribe.android.model.blog.Blog blog;

    private ArrayList<Object> comments;

    private Comment parentComment;

    /**
     * Boxed so that null means "never set"; in that case no key is written and the reader falls
     * back to its default, which keeps "unset" distinct from false.
     */
    private Boolean showKeyboard;

    private Boolean headerNeedOpenView;

    private Builder() {
    }

    public Builder setBlog(com.prirara.tribe.android.model.blog.Blog blog) {
      this.blog = blog;
      return this;
    }

    public Builder setComments(ArrayList<Object> comments) {
      this.comments = comments;
      return this;
    }

    public Builder setParentComment(Comment parentComment) {
      this.parentComment = parentComment;
      return this;
    }

    public Builder setShowKeyboard(boolean showKeyboard) {
      this.showKeyboard = showKeyboard;
      return this;
    }

    public Builder setHeaderNeedOpenView(boolean headerNeedOpenView) {
      this.headerNeedOpenView = headerNeedOpenView;
      return this;
    }

    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      if (blog != null) {
        bundle.putParcelable("m_blog", blog);
      }

      // The raw cast passes the ArrayList<Object> unchecked, so every element must really be
      // Parcelable for the bundle to be written.
      if (comments != null) {
        // The rows (CommentItem2) are Parcelable, so the list is stored as a parcelable list.
        bundle.putParcelableArrayList("m_comments", (ArrayList) comments);
      }

      if (parentComment != null) {
        bundle.putParcelable("m_parent_comment", parentComment);
      }

      if (showKeyboard != null) {
        bundle.putBoolean("m_show_keyboard", showKeyboard);
      }

      if (headerNeedOpenView != null) {
        bundle.putBoolean("m_header_need_open_view", headerNeedOpenView);
      }

      return bundle;
    }

    public Intent toIntent(Context context) {
      Intent intent = new Intent(context, AllReplyActivity.class);
      intent.putExtras(toBundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(toIntent(context));
    }
  }

  public static class Reader {
    private Bundle bundle;

    private Reader(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNullBundle() {
      return bundle == null;
    }

    public boolean hasBlog() {
      return !isNullBundle() && bundle.containsKey("m_blog");
    }

    public com.prirara.tribe.android.model.blog.Blog getBlog() {
      return isNullBundle() ? null : bundle.getParcelable("m_blog");
    }

    public boolean hasComments() {
      return !isNullBundle() && bundle.containsKey("m_comments");
    }

    /**
     * The double cast gives the parcelable list back as ArrayList<Object> without a per-element
     * check; a missing key yields null.
     */
    public  ArrayList<Object> getComments() {
      return hasComments() ? (ArrayList<Object>) (ArrayList) bundle.getParcelableArrayList("m_comments") : null;
    }

    public boolean hasParentComment() {
      return !isNullBundle() && bundle.containsKey("m_parent_comment");
    }

    public Comment getParentComment() {
      return isNullBundle() ? null : bundle.getParcelable("m_parent_comment");
    }

    public boolean hasShowKeyboard() {
      return !isNullBundle() && bundle.containsKey("m_show_keyboard");
    }

    /**
     * Returns defaultValue both when the bundle is null and when the key is absent.
     */
    public boolean getShowKeyboard(boolean defaultValue) {
      return !isNullBundle() ? bundle.getBoolean("m_show_keyboard", defaultValue) : defaultValue;
    }

    public boolean hasHeaderNeedOpenView() {
      return !isNullBundle() && bundle.containsKey("m_header_need_open_view");
    }

    public boolean getHeaderNeedOpenView(boolean defaultValue) {
      return !isNullBundle() ? bundle.getBoolean("m_header_need_open_view", defaultValue) : defaultValue;
    }

    /**
     * Only keys present in the bundle overwrite target fields. The boolean flags pass the field's
     * current value as the default, but since the key exists, the stored value wins.
     */
    public void injectInto(AllReplyActivity target) {
      if (hasBlog()) {
        target.blog = getBlog();
      }

      if (hasComments()) {
        target.items = getComments();
      }

      if (hasParentComment()) {
        target.rootComment = getParentComment();
      }

      if (hasShowKeyboard()) {
        target.shouldShowReply = getShowKeyboard(target.shouldShowReply);
      }

      if (hasHeaderNeedOpenView()) {
        target.shouldOpenBlog = getHeaderNeedOpenView(target.shouldOpenBlog);
      }
    }
  }
}
