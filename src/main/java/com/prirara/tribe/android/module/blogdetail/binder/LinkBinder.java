/*
 * Binds the link header row: a fixed label, the link title taken from the item, and a tap on the
 * whole row that asks the presenter to open the post's link.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogLinkItemBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.LinkHeaderItem;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class LinkBinder extends BlogBaseBinder<LinkHeaderItem, BindingViewHolder> {

    public LinkBinder(BlogDetailView presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    protected BindingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_link, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BindingViewHolder holder, @NonNull LinkHeaderItem item) {
        BlogLinkItemBinding binding = (BlogLinkItemBinding) holder.binding;
        // The label is a literal rather than a string resource, so it does not change with locale.
        binding.tvLabel.setText("站外链接");
        binding.title.setText(item.linkTitle);
        // openPostLink takes no argument, so the presenter must already know which link to open;
        // item.linkTitle is only displayed.
        ViewThrottle.throttleClicks(binding.getRoot()).subscribe(v -> {
            presenter.openPostLink();
        });
    }
}
