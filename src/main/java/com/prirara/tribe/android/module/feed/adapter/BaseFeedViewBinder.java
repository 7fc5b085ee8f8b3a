/*
 * Shared base for feed row binders: it stores one Listener and hands it to every view holder it
 * creates. Subclasses supply only the layout id and newViewHolder, and wrapHolder and the final
 * createViewHolder route holder creation through that factory. Holders keep the listener and call
 * its methods when the user taps parts of a row.
 */
package com.prirara.tribe.android.module.feed.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;

public abstract class BaseFeedViewBinder<Binding extends ViewDataBinding, T, VH extends BaseFeedViewBinder.ViewHolder<Binding, T>>
        extends BindingItemBinder<Binding, T, VH> {
    /**
     * One listener for every holder this binder makes, fixed at construction.
     */
    private final Listener listener;

    public BaseFeedViewBinder(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected VH wrapHolder(Binding binding) {
        // The layout from getLayoutId inflates to the Binding type of the subclass.
        return createViewHolder(binding);
    }

    @NonNull
    @Override
    protected final VH createViewHolder(Binding binding) {
        // Final so that every holder gets the binder's listener; subclasses change construction
        // only through newViewHolder.
        return newViewHolder(binding, listener);
    }

    protected abstract VH newViewHolder(Binding binding, Listener listener);

    abstract static class ViewHolder<Binding extends ViewDataBinding, T> extends BindingViewHolder<Binding, T> {
        protected final Listener listener;

        protected ViewHolder(Binding binding, Listener listener) {
            super(binding);
            this.listener = listener;
        }
    }

    /**
     * Callbacks the rows fire: the banner row calls onItemPrimaryAction, and the header row calls
     * openPostLeaderboard, onBigImageSelected and onSmallImageSelected.
     */
    public interface Listener {
        void openPostLeaderboard();

        void onBigImageSelected();

        void onSmallImageSelected();

        void onItemPrimaryAction(int position, Blog blog);

        void onItemSecondaryAction(int position, Blog blog);

        void onAuthorClicked(String memberId);

        void onItemShare(Blog blog);

        void openItem(Blog blog);

        void onItemCommentClicked(Blog blog);

        void onItemDetail(Blog blog);
    }
}
