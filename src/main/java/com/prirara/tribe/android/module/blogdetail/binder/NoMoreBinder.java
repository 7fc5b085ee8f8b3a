/*
 * Binds a closing row that shows a fixed text prefix followed by item.keyword. Whether the divider
 * shows is fixed per binder by the constructor. With the divider the row is transparent; without
 * it the row colour follows item.noBackground.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogCommentNoMoreBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.CommentHeader;
import com.prirara.tribe.android.util.ResourceUtil;

public class NoMoreBinder extends BlogBaseBinder<CommentHeader, BindingViewHolder> {
    /**
     * False unless the two-argument constructor sets it.
     */
    private boolean showDivider = false;

    public NoMoreBinder(BlogDetailView presenter) {
        super(presenter);
    }

    public NoMoreBinder(BlogDetailView presenter, boolean showDivider) {
        super(presenter);
        this.showDivider = showDivider;
    }

    @NonNull
    @Override
    protected BindingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_comment_no_more, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BindingViewHolder holder, @NonNull CommentHeader item) {
        BlogCommentNoMoreBinding binding = (BlogCommentNoMoreBinding) holder.binding;
        // String concatenation turns a null keyword into the text null.
        binding.tvTitle.setText("已加载全部" + item.keyword);
        binding.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        // The divider case ignores item.noBackground; otherwise true picks color_f1f1f1 and false
        // picks color_19ffffff.
        if (showDivider) {
            binding.getRoot().setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        } else {
            binding.getRoot().setBackgroundColor(ResourceUtil.getColor(item.noBackground ? R.color.color_f1f1f1 : R.color.color_19ffffff));
        }
    }
}
