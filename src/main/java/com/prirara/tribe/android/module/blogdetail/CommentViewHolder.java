/*
 * A binding holder that also keeps the LikeGridAdapter it was built with, in the field named
 * comment, so binders can reuse it.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.module.blogdetail.adapter.LikeGridAdapter;

public class CommentViewHolder<T extends ViewDataBinding> extends BindingViewHolder<T> {
    public final LikeGridAdapter comment;

    public CommentViewHolder(T binding, LikeGridAdapter comment) {
        super(binding);
        this.comment = comment;
    }
}
