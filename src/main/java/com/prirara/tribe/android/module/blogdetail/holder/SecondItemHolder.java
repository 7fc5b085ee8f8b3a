/*
 * Wraps one Comment in a final field set at construction, with no other state.
 */
package com.prirara.tribe.android.module.blogdetail.holder;

import com.prirara.tribe.android.model.blog.Comment;

public class SecondItemHolder {

  public final Comment item;

  public SecondItemHolder(Comment item) {
    this.item = item;
  }

}
