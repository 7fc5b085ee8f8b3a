/*
 * Binds a NormalFeedItem into a compact tile: title, like and comment counts, and an image area.
 * That area shows the first image block, a video cover with a play icon, or, when the blog has no
 * media, a placeholder background with the summary text. The tile height is derived once from
 * screen width, and clicks are wired once in the holder constructor. Every action passes
 * mItem.normalBlog, the wrapped Blog, to the Listener, and the parity of mIndex picks a left or
 * right background drawable.
 */
package com.prirara.tribe.android.module.feed.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemFeedNormalBinding;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.module.feed.blog.NormalFeedItem;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class NormalFeedAdapter extends BaseFeedViewBinder<ItemFeedNormalBinding, NormalFeedItem, NormalFeedAdapter.NormalFeedViewHolder> {

    static class NormalFeedViewHolder extends ViewHolder<ItemFeedNormalBinding, NormalFeedItem> {

        /**
         * The width of one of two tiles after three divider gaps, divided by 1.6. With a 1080 px
         * screen and a 10 px divider, (1080 - 30) / 2 / 1.6 = 328.1, stored as 328.
         */
        private static final int itemHeight = (int) ((DensityUtils.getScreenWidth() - ResourceUtil.getDimension(R.dimen.feed_divider_height) * 3) / 2.f / 1.6f);


        NormalFeedViewHolder(ItemFeedNormalBinding binding, Listener listener) {
            super(binding, listener);

            ViewGroup.LayoutParams params = binding.imageContainer.getLayoutParams();
            params.height = itemHeight;
            binding.imageContainer.setLayoutParams(params);

            // The lambdas read mItem when the click arrives, so they act on whatever tile is bound
            // at that moment.
            ViewThrottle.throttleClicks(binding.getRoot())
                    .subscribe(ignored -> listener.onItemPrimaryAction(getLayoutPosition(), mItem.normalBlog));

            ViewThrottle.throttleClicks(binding.likeText)
                    .subscribe(ignored -> listener.onItemSecondaryAction(getLayoutPosition(), mItem.normalBlog));

            ViewThrottle.throttleClicks(binding.commentText)
                    .subscribe(ignored -> listener.onItemCommentClicked(mItem.normalBlog));
        }

        @Override
        public void bindItem(NormalFeedItem t) {

            // Even mIndex values (0, 2, 4) get the left drawable and odd values the right one.
            if (t.mIndex % 2 == 0) {
                binding.getRoot().setBackground(ResourceUtil.getDrawable(R.drawable.sel_bg_item_left));
            } else {
                binding.getRoot().setBackground(ResourceUtil.getDrawable(R.drawable.sel_bg_item_right));
            }

            binding.title.setText(t.normalBlog.title);

            // Zero likes shows the praise label; zero comments shows empty text.
            binding.likeText.setText(t.normalBlog.likesCount > 0 ? t.normalBlog.formatLikesCount() : ResourceUtil.getString(R.string.praise));

            binding.likeText.setSelected(t.normalBlog.liked);

            binding.commentText.setText(t.normalBlog.commentsCount > 0 ? t.normalBlog.formatCommentsCount() : "");

            BlogContent firstMediaBlock = t.normalBlog.getFirstMediaBlock();
            if (null != firstMediaBlock) {
                // Both media cases hide the summary and load the square suffix from ImageUrls.
                // Images use data, while videos use coverImage and show the video icon.
                switch (firstMediaBlock.type) {
                    case "image":
                        binding.videoIcon.setVisibility(View.GONE);
                        GlideImageLoader.loadImageWithDefaultBackground(binding.imageView, firstMediaBlock.data + ImageUrls.getSquare640Url());
                        binding.contentText.setVisibility(View.GONE);
                        break;

                    case "video":
                        binding.videoIcon.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadImageWithDefaultBackground(binding.imageView, firstMediaBlock.coverImage + ImageUrls.getSquare640Url());
                        binding.contentText.setVisibility(View.GONE);
                        break;

                    default:
                        break;
                }

            } else {
                // Java's remainder keeps the sign of the hash, and Math.abs brings it into 0..2;
                // for example, a hash of -7 gives -7 % 3 = -1, so bg_feed_normal_1 is used.
                binding.videoIcon.setVisibility(View.GONE);
                binding.contentText.setVisibility(View.VISIBLE);

                // Pick a stable placeholder background from the blog id.
                binding.imageView.setImageResource(bgDrawables[Math.abs(t.normalBlog.id.hashCode() % 3)]);

                binding.contentText.setText(t.normalBlog.getSummaryText());
            }
        }
    }


    public NormalFeedAdapter(Listener listener) {
        super(listener);
    }

    @Override
    protected NormalFeedViewHolder newViewHolder(ItemFeedNormalBinding binding, Listener listener) {
        return new NormalFeedViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_normal;
    }


    /**
     * Exactly three entries, matching the % 3 in bindItem.
     */
    private static int[] bgDrawables = {R.drawable.bg_feed_normal_0, R.drawable.bg_feed_normal_1, R.drawable.bg_feed_normal_2};
}
