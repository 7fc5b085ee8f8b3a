/*
 * Supplies the separator row for the topic list: it inflates a fixed layout and its holder binds
 * nothing, so every separator looks the same.
 */
package com.prirara.tribe.android.module.topicselect.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemTopicSeparateBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;

public class TopicSeparatorBinder extends BindingItemBinder {

    @NonNull
    @Override
    protected BindingViewHolder createViewHolder(ViewDataBinding binding) {
        return createHolder((ItemTopicSeparateBinding) binding);
    }

    @NonNull
    protected SeparatorViewHolder createHolder(ItemTopicSeparateBinding binding) {
        return new SeparatorViewHolder(binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_topic_separate;
    }

    static class SeparatorViewHolder extends BindingViewHolder<ItemTopicSeparateBinding, Object> {

        protected SeparatorViewHolder(ItemTopicSeparateBinding binding) {
            super(binding);
        }

        /**
         * Nothing here depends on the item, so any object, null included, can be bound.
         */
        @Override
        public void bind(Object item) {

        }
    }
}
