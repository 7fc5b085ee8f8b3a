package com.prirara.tribe.android.module.feed.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.NewContentItemBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.feed.blog.SeparatorItem;

/**
 * Binds a SeparatorItem to a static layout. The holder sets nothing from the item.
 */
public class NewContentAdapter extends BindingItemBinder<SeparatorItem, NewContentItemBinding, BindingItemBinder.BindingViewHolder<SeparatorItem>> {

    @Override
    protected int getLayoutId() {
        return R.layout.item_new_content;
    }

    static class NewContentViewHolder extends BindingViewHolder<SeparatorItem> {

        protected NewContentViewHolder(NewContentItemBinding binding) {
            super(binding);

        }

        @Override
        public void bindItem(SeparatorItem content) {

        }
    }

    @NonNull
    @Override
    protected BindingViewHolder wrapHolder(ViewDataBinding dataBinding) {
        return createHolder((NewContentItemBinding) dataBinding);
    }

    @NonNull
    protected NewContentViewHolder createHolder(NewContentItemBinding dataBinding) {
        return new NewContentViewHolder(dataBinding);
    }

}
