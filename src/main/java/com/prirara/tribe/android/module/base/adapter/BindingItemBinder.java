package com.prirara.tribe.android.module.base.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a data-binding layout to a typed view holder; subclasses supply the layout and wrap the
 * binding.
 */
public abstract class BindingItemBinder<Binding extends ViewDataBinding, T, VH extends BindingItemBinder.BindingViewHolder<Binding, T>>
        extends ItemViewBinder<T, RecyclerView.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull T item) {
        // Unchecked cast: holders reaching here come from createHolder, so they are always of type
        // VH.
        bindItem((VH) holder, item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @NonNull
    protected abstract VH wrapHolder(Binding binding);

    @NonNull
    protected final VH createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is false because the RecyclerView adds the item view itself.
        Binding binding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
        return wrapHolder(binding);
    }

    protected final void bindItem(@NonNull VH viewHolder, @NonNull T item) {
        // mItem is set before bindData so subclasses can read it while binding.
        viewHolder.setItem(item);
        viewHolder.bindData(item);
    }

    public static abstract class BindingViewHolder<Binding extends ViewDataBinding, T> extends RecyclerView.ViewHolder {
        protected Binding mBinding;
        protected T       mItem;

        protected BindingViewHolder(Binding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public final void setItem(T item) {
            mItem = item;
        }

        public abstract void bindData(T item);
    }
}
