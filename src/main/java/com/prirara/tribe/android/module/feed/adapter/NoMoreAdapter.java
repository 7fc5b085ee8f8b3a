/*
 * Supplies the footer row for a FooterItem, inflating item_feed_no_more and wrapping it in a
 * NoMoreViewHolder.
 */
package com.prirara.tribe.android.module.feed.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemFeedNoMoreBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.feed.blog.FooterItem;

public class NoMoreAdapter extends BindingItemBinder<ItemFeedNoMoreBinding, FooterItem, BindingItemBinder.BindingViewHolder<ItemFeedNoMoreBinding, FooterItem>> {

    static class NoMoreViewHolder extends BindingViewHolder<ItemFeedNoMoreBinding, FooterItem> {

        protected NoMoreViewHolder(ItemFeedNoMoreBinding binding) {
            super(binding);
        }

        /**
         * The footer item is never read, so the row shows only what the layout holds.
         */
        @Override
        public void bindItem(FooterItem content) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_no_more;
    }

    @NonNull
    @Override
    protected BindingViewHolder<ItemFeedNoMoreBinding, FooterItem> wrapHolder(ItemFeedNoMoreBinding dataBinding) {
        return createHolder(dataBinding);
    }

    @NonNull
    @Override
    protected NoMoreViewHolder createHolder(ItemFeedNoMoreBinding dataBinding) {
        return new NoMoreViewHolder(dataBinding);
    }
}
