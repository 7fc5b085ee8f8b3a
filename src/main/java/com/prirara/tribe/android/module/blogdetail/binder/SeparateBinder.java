/*
 * Binds a separator row between blocks of a post detail; its only work is to colour the divider by
 * whether the FooterItem carries a background. It sets no listeners, and it passes the presenter
 * only to the base class.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogSeparateItemBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.FooterItem;
import com.prirara.tribe.android.util.ResourceUtil;

public class SeparateBinder extends BlogBaseBinder<FooterItem, BindingViewHolder> {

    public SeparateBinder(BlogDetailView presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    protected BindingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_separate, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BindingViewHolder holder, @NonNull FooterItem item) {
        BlogSeparateItemBinding binding = (BlogSeparateItemBinding) holder.binding;
        // TextUtils.isEmpty treats null and empty strings alike, so both give
        // detail_divider_block; any other text, whatever it holds, gives the with-background
        // colour.
        boolean hasBg = !TextUtils.isEmpty(item.background);
        binding.divider.setBackgroundColor(hasBg
                ? ResourceUtil.getColor(R.color.detail_divider_block_with_bg)
                : ResourceUtil.getColor(R.color.detail_divider_block));
    }
}
