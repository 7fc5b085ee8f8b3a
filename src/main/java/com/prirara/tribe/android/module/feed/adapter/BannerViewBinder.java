package com.prirara.tribe.android.module.feed.adapter;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemFeedBannerBinding;
import com.prirara.tribe.android.module.feed.item.BannerItem;
import com.prirara.tribe.android.util.rx.ViewThrottle;

/**
 * Renders a BannerItem as its blog's title. Tapping the row shares that blog.
 */
public class BannerViewBinder extends BaseFeedViewBinder<ItemFeedBannerBinding, BannerItem, BannerViewBinder.ViewHolder> {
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

    static class ViewHolder extends BaseFeedViewBinder.ViewHolder<ItemFeedBannerBinding, BannerItem> {

        @Override
        public void bindData(Object data) {
            bindItem((BannerItem) data);
        }

        ViewHolder(ItemFeedBannerBinding binding, Listener listener) {
            super(binding, listener);

            // The click subscription is set up once per holder and reads mItem at tap time, so it
            // follows rebinding without re-subscribing.
            ViewThrottle.throttleClicks(binding.getRoot()).subscribe(aVoid -> listener.onItemShare(mItem.blog));
        }

        public void bindItem(BannerItem item) {
            // item.blog must be non-null, or binding throws.
            binding.topText.setText(item.blog.title);
        }
    }
}
