/*
 * Binds the comment section header: a count line from the blog_comment string, an empty-state view
 * shown for zero comments, and text colours and an icon that switch by whether the post has a
 * background. It sets no listeners, and the presenter only reaches the base class.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogWriteCommentItemBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.CommentsMarker;
import com.prirara.tribe.android.util.ResourceUtil;

public class WriteCommentBinder extends BlogBaseBinder<CommentsMarker, BindingViewHolder> {

    public WriteCommentBinder(BlogDetailView presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    protected BindingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_write_comment, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BindingViewHolder holder, @NonNull CommentsMarker item) {
        BlogWriteCommentItemBinding binding = (BlogWriteCommentItemBinding) holder.binding;
        // Only a count of exactly 0 shows the empty view; any other value, negative ones included,
        // hides it, and the else branch resets a recycled holder.
        if (item.count == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        binding.tvCount.setText(JalveVanApplication.getContext().getString(R.string.blog_comment, item.count));
        // Both branches set the count colour, the attention colour and the attention icon, so
        // nothing carries over from a previously bound row; a null background counts as empty.
        if (TextUtils.isEmpty(item.background)) {
            binding.tvCount.setTextColor(ResourceUtil.getColor(R.color.color_888888));
            binding.tvAttention.setTextColor(ResourceUtil.getColor(R.color.color_999999));
            binding.tvAttention.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_attention, 0, 0, 0);
        } else {
            binding.tvCount.setTextColor(ResourceUtil.getColor(android.R.color.white));
            binding.tvAttention.setTextColor(ResourceUtil.getColor(android.R.color.white));
            binding.tvAttention.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_attention_white, 0, 0, 0);
        }
    }
}
