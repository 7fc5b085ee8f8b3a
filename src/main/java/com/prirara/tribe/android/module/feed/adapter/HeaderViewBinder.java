/*
 * Draws the feed header row, which holds a link to the post leaderboard and a pair of big and
 * small image toggles. On each bind it wires the three click handlers, then restores the toggle
 * state from a stored choice kept per feed type, with SMART, ATTENTION and LATEST each using their
 * own key. Tapping a toggle stores the choice for the header's feed type, selects that toggle and
 * deselects the other, and then tells the listener. The leaderboard link is visible only for
 * SMART.
 */
package com.prirara.tribe.android.module.feed.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemFeedHeaderBinding;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.feed.blog.FeedHeaderItem;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class HeaderViewBinder extends BaseFeedViewBinder<ItemFeedHeaderBinding, FeedHeaderItem, HeaderViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder newViewHolder(ItemFeedHeaderBinding binding, Listener listener) {
        return new ViewHolder(binding, listener);
    }

    public HeaderViewBinder(Listener listener) {
        super(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_header;
    }

    static class ViewHolder extends BaseFeedViewBinder.ViewHolder<ItemFeedHeaderBinding, FeedHeaderItem> {

        @Override
        public void bind(Object data) {
            // FeedAdapter registers this binder for FeedHeaderItem, so items reaching this holder
            // pass the cast.
            bindItem((FeedHeaderItem) data);
        }

        protected ViewHolder(ItemFeedHeaderBinding binding, Listener listener) {
            super(binding, listener);
        }

        public void bindItem(final FeedHeaderItem item) {

            // Click handlers are subscribed inside bindItem, so each bind subscribes anew for the
            // item being bound.
            ViewThrottle.throttleClicks(binding.hotText).subscribe(aVoid -> listener.openPostLeaderboard());

            ViewThrottle.throttleClicks(binding.bigImage).subscribe(aVoid -> {
                // The lambda checks the feed type of the item captured at bind time. Feed types
                // other than SMART, ATTENTION and LATEST store nothing, but the toggle still
                // switches and the listener is still told.
                if (item.feedType == FeedType.SMART) {
                    JalveVanApplication.getInstance().putString("feed_recommend_image_type", "big");
                } else if (item.feedType == FeedType.ATTENTION) {
                    JalveVanApplication.getInstance().putString("feed_follow_image_type", "big");
                } else if (item.feedType == FeedType.LATEST) {
                    JalveVanApplication.getInstance().putString("feed_latest_image_type", "big");
                }
                // Selection changes before the listener runs, so by the time the callback fires
                // the toggles already show the new choice.
                showBigImage();
                listener.onBigImageSelected();

            });

            ViewThrottle.throttleClicks(binding.smallImage).subscribe(aVoid -> {
                if (item.feedType == FeedType.SMART) {
                    JalveVanApplication.getInstance().putString("feed_recommend_image_type", "small");
                } else if (item.feedType == FeedType.ATTENTION) {
                    JalveVanApplication.getInstance().putString("feed_follow_image_type", "small");
                } else if (item.feedType == FeedType.LATEST) {
                    JalveVanApplication.getInstance().putString("feed_latest_image_type", "small");
                }
                showSmallImage();
                listener.onSmallImageSelected();
            });

            // Restores the toggle from the stored value: SMART defaults to "small" when nothing is
            // stored, while ATTENTION and LATEST default to "big". A stored value other than
            // "small" or "big" leaves both toggles as they were, and any other feed type skips
            // this block, so selection and the link's visibility stay as they were before this
            // bind.
            if (item.feedType == FeedType.SMART) {
                String recommendType = JalveVanApplication.getInstance().getString("feed_recommend_image_type", "small");

                if ("small".equals(recommendType)) {
                    showSmallImage();
                } else if ("big".equals(recommendType)) {
                    showBigImage();
                }

                // Only the SMART header shows the leaderboard link; ATTENTION and LATEST hide it
                // with GONE so it takes no space.
                binding.hotText.setVisibility(View.VISIBLE);

            } else if (item.feedType == FeedType.ATTENTION) {
                // Example: an ATTENTION header with nothing stored reads "big", so showBigImage
                // selects bigImage and deselects smallImage.
                String recommendType = JalveVanApplication.getInstance().getString("feed_follow_image_type", "big");

                if ("small".equals(recommendType)) {
                    showSmallImage();
                } else if ("big".equals(recommendType)) {
                    showBigImage();
                }

                binding.hotText.setVisibility(View.GONE);
            } else if (item.feedType == FeedType.LATEST) {
                String recommendType = JalveVanApplication.getInstance().getString("feed_latest_image_type", "big");

                if ("small".equals(recommendType)) {
                    showSmallImage();
                } else if ("big".equals(recommendType)) {
                    showBigImage();
                }

                binding.hotText.setVisibility(View.GONE);
            }
        }

        /**
         * The two toggles are kept mutually exclusive, so exactly one reads as selected after
         * either helper runs.
         */
        private void showBigImage() {
            binding.bigImage.setSelected(true);
            binding.smallImage.setSelected(false);
        }

        private void showSmallImage() {
            binding.bigImage.setSelected(false);
            binding.smallImage.setSelected(true);
        }
    }
}
