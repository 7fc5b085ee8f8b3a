/*
 * A binding holder that also keeps the KeywordAdapter it was built with, in the field named blog,
 * so binders can reuse it.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.module.blogdetail.adapter.KeywordAdapter;

public class BlogViewHolder<T extends ViewDataBinding> extends BindingViewHolder<T> {
    public final KeywordAdapter blog;

    public BlogViewHolder(T binding, KeywordAdapter blog) {
        super(binding);
        this.blog = blog;
    }
}
