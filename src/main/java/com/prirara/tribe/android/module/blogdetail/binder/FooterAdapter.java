/*
 * Supplies the footer row of the blog detail list by inflating item_blog_footer and binding
 * nothing into it, so the row is a fixed layout.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.BlogPlaceholderItem;

public class FooterAdapter extends BlogBaseBinder {
    public FooterAdapter(BlogDetailView presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A subclass can change the footer view by overriding createFooterHolder alone.
        return createFooterHolder(inflater, parent);
    }

    @NonNull
    protected BindingViewHolder createFooterHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A plain ViewDataBinding is enough because no view in this layout is set from code.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_footer, parent, false);
        BindingViewHolder holder = new BindingViewHolder<>(binding);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindFooter((BindingViewHolder) holder, (BlogPlaceholderItem) item);
    }

    /**
     * Does nothing. onBindViewHolder still casts the item to BlogPlaceholderItem, so any other item type
     * fails there.
     */
    protected void bindFooter(@NonNull BindingViewHolder holder, @NonNull BlogPlaceholderItem item) {

    }
}
