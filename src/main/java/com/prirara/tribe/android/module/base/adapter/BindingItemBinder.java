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
 * <p>
 * A subclass wraps the inflated binding in its holder by overriding one of wrapHolder,
 * createViewHolder or createHolder (ViewDataBinding), which are tried in that order. The holder
 * binds its item by overriding one of bind(Object), bindData(T) or bindItem(T); its binding is
 * the field binding.
 */
public abstract class BindingItemBinder<Binding extends ViewDataBinding, T, VH extends BindingItemBinder.BindingViewHolder<Binding, T>>
        extends ItemViewBinder<T, VH> {

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item) {
        bindItem(holder, item);
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @NonNull
    protected VH wrapHolder(Binding binding) {
        return createViewHolder(binding);
    }

    protected VH createViewHolder(Binding binding) {
        return createHolder(binding);
    }

    protected VH createHolder(Binding binding) {
        throw new IllegalStateException(getClass().getName() + " wraps no view holder");
    }

    @NonNull
    protected final VH createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is false because the RecyclerView adds the item view itself.
        Binding binding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
        return wrapHolder(binding);
    }

    protected final void bindItem(@NonNull VH viewHolder, @NonNull T item) {
        // mItem is set before binding so subclasses can read it while binding.
        viewHolder.setItem(item);
        viewHolder.bind(item);
    }

    public static abstract class BindingViewHolder<Binding extends ViewDataBinding, T> extends RecyclerView.ViewHolder {
        protected Binding binding;
        protected T       mItem;

        protected BindingViewHolder(Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void setItem(T item) {
            mItem = item;
        }

        public void bind(Object item) {
            bindData((T) item);
        }

        public void bindData(T item) {
            bindItem(item);
        }

        public void bindItem(T item) {
        }
    }
}
