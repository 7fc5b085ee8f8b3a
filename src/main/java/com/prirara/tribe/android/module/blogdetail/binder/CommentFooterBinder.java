/*
 * Binds the footer row under a comment: its relative creation time, its like state and count, and
 * its like and reply buttons. Colours, icons and the row background depend on two flags. One is
 * item.noBackground on the row. The other is highlighted, which is fixed per binder instance at
 * construction. Throttled taps on like and reply pass the row's Comment to the presenter.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogCommentFooterBinding;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.ScoreFormatter;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class CommentFooterBinder extends BlogBaseBinder<CommentItem, BindingViewHolder> {
    /**
     * Set only by the two-argument constructor, and read only when item.noBackground is true.
     */
    private boolean highlighted = false;

    public CommentFooterBinder(BlogDetailView presenter) {
        super(presenter);
    }

    public CommentFooterBinder(BlogDetailView presenter, boolean highlighted) {
        super(presenter);
        this.highlighted = highlighted;
    }

    @NonNull
    @Override
    protected BindingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_comment_footer, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BindingViewHolder holder, @NonNull CommentItem item) {
        // The cast holds because onCreateViewHolder always inflates item_blog_comment_footer,
        // which produces this binding class.
        BlogCommentFooterBinding binding = (BlogCommentFooterBinding) holder.binding;
        Comment comment = item.item;
        binding.tvTime.setText(ScoreFormatter.formatRelativeTime(comment.createdAt));
        binding.tvLike.setSelected(comment.liked);
        // A likes count of zero or less shows the praise string instead of a number: likesCount 3
        // shows formatLikesCount(), while 0 shows the string.
        binding.tvLike.setText(comment.likesCount > 0 ? comment.formatLikesCount() : ResourceUtil.getString(R.string.praise));
        // In the dark branch with highlighting on, a reply (user set) gives a grey background
        // and a top comment gives opaque white. With highlighting off, the selector drawable is
        // used.
        if (item.noBackground) {
            if (highlighted) {
                if (item.user != null) {
                    binding.getRoot().setBackgroundColor(ResourceUtil.getColor(R.color.color_f1f1f1));
                } else {
                    binding.getRoot().setBackgroundColor(0xFFFFFFFF);
                }
            } else {
                binding.getRoot().setBackgroundResource(R.drawable.sel_bg_item_comment);
            }

            // Both outer branches set the like colour, like icon and reply colour, and every path
            // sets the root background, so a recycled holder keeps nothing from the row it showed
            // before.
            binding.tvLike.setTextColor(binding.getRoot().getContext().getResources().getColorStateList(R.color.sel_comment_text_like_count_color));
            binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_collection, 0, 0, 0);
            binding.tvComment.setTextColor(ContextCompat.getColorStateList(JalveVanApplication.getContext(), R.color.sel_comment_text_reply));
        } else {
            binding.getRoot().setBackgroundResource(R.drawable.sel_bg_item_comment_with_bg);
            binding.tvLike.setTextColor(binding.getRoot().getContext().getResources().getColorStateList(R.color.sel_comment_text_like_count_with_bg_color));
            binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_collection_white, 0, 0, 0);
            binding.tvComment.setTextColor(ContextCompat.getColorStateList(JalveVanApplication.getContext(), R.color.sel_comment_text_reply_with_bg));
        }
        // Each lambda captures this bind's Comment, and taps reach the presenter through
        // ViewThrottle.throttleClicks.
        ViewThrottle.throttleClicks(binding.tvLike).subscribe(v -> presenter.onCommentLikeClicked(comment));
        ViewThrottle.throttleClicks(binding.tvComment).subscribe(v -> presenter.onCommentReplyClicked(comment));
    }
}
