/*
 * Supplies the feed row for a SeparatorItem: the binder inflates item_new_content and wraps each
 * binding in a NewContentViewHolder.
 */
package com.prirara.tribe.android.module.feed.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.NewContentItemBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.feed.blog.SeparatorItem;

public class NewContentAdapter extends BindingItemBinder<NewContentItemBinding, SeparatorItem, BindingItemBinder.BindingViewHolder<NewContentItemBinding, SeparatorItem>> {

    @Override
    protected int getLayoutId() {
        return R.layout.item_new_content;
    }

    static class NewContentViewHolder extends BindingViewHolder<NewContentItemBinding, SeparatorItem> {

        protected NewContentViewHolder(NewContentItemBinding binding) {
            super(binding);

        }

        /**
         * The item is never read, so every separator row shows only what the layout itself holds.
         */
        @Override
        public void bindItem(SeparatorItem content) {

        }
    }

    @NonNull
    @Override
    protected BindingViewHolder<NewContentItemBinding, SeparatorItem> wrapHolder(NewContentItemBinding dataBinding) {
        return createHolder(dataBinding);
    }

    @NonNull
    @Override
    protected NewContentViewHolder createHolder(NewContentItemBinding dataBinding) {
        return new NewContentViewHolder(dataBinding);
    }

}
