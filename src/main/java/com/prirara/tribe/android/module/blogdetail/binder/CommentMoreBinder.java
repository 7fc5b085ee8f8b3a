/*
 * Binds the row that stands for collapsed replies. It shows text built from a count template and
 * uses a pair of backgrounds chosen by item.noBackground. Tapping the text asks the presenter to
 * open the replies for the item the row holds. The tap subscription is made once per holder and
 * reads mItem at tap time.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogCommentMoreBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.CollapsedReplies;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class CommentMoreBinder extends BindingItemBinder<BlogCommentMoreBinding, CollapsedReplies, CommentMoreBinder.MoreHolder> {

    private final BlogDetailView presenter;

    public CommentMoreBinder(BlogDetailView presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    protected MoreHolder createHolder(BlogCommentMoreBinding binding) {
        return new MoreHolder(binding, presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_blog_comment_more;
    }

    @NonNull
    @Override
    protected MoreHolder createViewHolder(BlogCommentMoreBinding binding) {
        return createHolder(binding);
    }

    static class MoreHolder extends BindingViewHolder<BlogCommentMoreBinding, CollapsedReplies> {

        protected MoreHolder(BlogCommentMoreBinding binding, BlogDetailView presenter) {
            super(binding);
            // mItem.item is read when the tap arrives, so this one subscription serves every item
            // later bound to this holder.
            ViewThrottle.throttleClicks(binding.tvMore).subscribe(v -> presenter.onReplyClicked(mItem.item));
        }

        @Override
        public void bindData(CollapsedReplies item) {
            bindCount(item);
        }

        public void bindCount(CollapsedReplies item) {
            // The number in the template comes from item.index; no separate count field is used.
            binding.tvMore.setText(ResourceUtil.getString(R.string.total_comment_count_template, item.index));
            // Both branches set the root and the container background, so a recycled holder never
            // shows the previous row's pair.
            if (item.noBackground) {
                binding.getRoot().setBackgroundColor(0xFFFFFFFF);
                binding.llContainer.setBackgroundResource(R.drawable.bg_comment_end);
            } else {
                binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
                binding.llContainer.setBackgroundResource(R.drawable.bg_comment_with_bg_end);
            }
        }
    }
}
