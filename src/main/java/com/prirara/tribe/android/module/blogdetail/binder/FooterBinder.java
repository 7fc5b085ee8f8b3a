/*
 * Shows a fixed footer row for SpaceItem entries. The holder is a plain BindingViewHolder over the
 * footer layout, and binding changes nothing, so the row looks the same every time.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.SpaceItem;

public class FooterBinder
        extends BlogBaseBinder {
    public FooterBinder(BlogDetailView presenter) {
        super(presenter);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item is cast to SpaceItem here, so this binder must be registered only for SpaceItem
        // entries.
        bindFooter((BindingViewHolder) holder, (SpaceItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createFooterHolder(inflater, parent);
    }

    @NonNull
    protected BindingViewHolder createFooterHolder(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // The layout is inflated unattached; RecyclerView adds the row to the parent itself.
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_content_footer, parent, false));
    }

    protected void bindFooter(@NonNull BindingViewHolder holder, @NonNull final SpaceItem item) {
        //nothing to do now.
    }
}
