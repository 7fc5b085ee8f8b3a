/*
 * Shows a banner row in the feed list with its blog's title, and reports a tap anywhere on the row
 * to the shared listener as a primary action on that blog. This binder supplies the layout id and
 * a holder factory, and the base class passes in the listener.
 */
package com.prirara.tribe.android.module.feed.adapter;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemFeedBannerBinding;
import com.prirara.tribe.android.module.feed.blog.BannerFeedItem;
import com.prirara.tribe.android.util.rx.ViewThrottle;

/**
 * Renders a BannerFeedItem as its blog's title. Tapping the row opens that blog.
 */
public class BannerViewBinder extends BaseFeedViewBinder<ItemFeedBannerBinding, BannerFeedItem, BannerViewBinder.ViewHolder> {
    public BannerViewBinder(Listener listener) {
        super(listener);
    }

    @Override
    protected ViewHolder newViewHolder(ItemFeedBannerBinding binding, Listener listener) {
        return new ViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_banner;
    }

    static class ViewHolder extends BaseFeedViewBinder.ViewHolder<ItemFeedBannerBinding, BannerFeedItem> {

        @Override
        public void bind(Object data) {
            // The adapter hands over an untyped item; FeedAdapter registers this binder for
            // BannerFeedItem, so the cast holds for items routed here.
            bindItem((BannerFeedItem) data);
        }

        ViewHolder(ItemFeedBannerBinding binding, Listener listener) {
            super(binding, listener);

            // The click subscription is made once per holder. mItem and getLayoutPosition are read
            // when the tap arrives, so a recycled holder reports the row and blog it currently
            // shows.
            ViewThrottle.throttleClicks(binding.getRoot()).subscribe(aVoid -> listener.onItemPrimaryAction(getLayoutPosition(), mItem.bannerBlog));
        }

        public void bindItem(BannerFeedItem item) {
            // item.bannerBlog must be non-null, or binding throws.
            binding.topText.setText(item.bannerBlog.title);
        }
    }
}
