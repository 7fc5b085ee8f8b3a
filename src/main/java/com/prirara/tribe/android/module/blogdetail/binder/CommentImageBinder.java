/*
 * Shows one image attached to a comment and reports taps and long presses to two listeners. Every
 * holder this binder creates receives both listeners. Each holder subscribes once, at creation,
 * and reads its position and item only when an event arrives, so the same subscriptions serve
 * every later bind. Binding loads the image and sets a foreground overlay only for non-GIF
 * content.
 */
package com.prirara.tribe.android.module.blogdetail.binder;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BlogCommentImageBinding;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.listener.ItemSelectListener;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class CommentImageBinder extends BindingItemBinder<BlogCommentImageBinding, BlogContent, CommentImageBinder.ImageHolder> {
    private final ItemSelectListener<BlogContent> clickRelay;
    private final ItemSelectListener<BlogContent> longClickRelay;

    public CommentImageBinder(ItemSelectListener<BlogContent> clickRelay,
                              ItemSelectListener<BlogContent> longClickRelay) {
        this.clickRelay = clickRelay;
        this.longClickRelay = longClickRelay;
    }

    @NonNull
    @Override
    protected ImageHolder createHolder(BlogCommentImageBinding binding) {
        return new ImageHolder(binding, clickRelay, longClickRelay);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_blog_comment_image;
    }

    @NonNull
    @Override
    protected ImageHolder createViewHolder(BlogCommentImageBinding binding) {
        // Delegates to createHolder, so both factory paths build the same holder with the same two
        // listeners.
        return createHolder(binding);
    }

    static class ImageHolder extends BindingViewHolder<BlogCommentImageBinding, BlogContent> {

        protected ImageHolder(BlogCommentImageBinding binding,
                    ItemSelectListener<BlogContent> clickListener,
                    ItemSelectListener<BlogContent> longClickListener) {
            super(binding);
            // Subscribed once per holder; getLayoutPosition() and mItem are read when the event
            // arrives rather than at creation, so they follow whatever item the holder is bound to
            // later.
            ViewThrottle.throttleClicks(binding.ivImage).subscribe(
                    v -> clickListener.onItemSelected(getLayoutPosition(), mItem));
            com.jakewharton.rxbinding2.view.RxView.longClicks(binding.ivImage)
                    .subscribe(v -> longClickListener.onItemSelected(getLayoutPosition(), mItem));
        }

        @Override
        public void bindData(BlogContent item) {
            loadImage(item);
        }

        public void loadImage(BlogContent item) {
            // The else branch clears the foreground, because a recycled holder would otherwise
            // keep the overlay from an earlier non-GIF image.
            if (BlogDetailMapper.isNonGifImage(item)) {
                binding.ivImage.setForeground(ResourceUtil.getDrawable(R.drawable.sel_fg_blog_image));
            } else {
                binding.ivImage.setForeground(null);
            }
            // The URL is item.data with the suffix from ImageUrls.getSquare480Url() appended.
            GlideImageLoader.loadImageWithDefaultBackground(binding.ivImage, item.data + ImageUrls.getSquare480Url());
        }
    }
}
