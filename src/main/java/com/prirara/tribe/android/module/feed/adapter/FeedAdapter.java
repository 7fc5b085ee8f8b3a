package com.prirara.tribe.android.module.feed.adapter;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.feed.blog.BannerFeedItem;
import com.prirara.tribe.android.module.feed.blog.FeedHeaderItem;
import com.prirara.tribe.android.module.feed.blog.FooterItem;
import com.prirara.tribe.android.module.feed.blog.NormalFeedItem;
import com.prirara.tribe.android.module.feed.blog.SeparatorItem;
import com.prirara.tribe.android.module.feed.blog.SuperFeedItem;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Registers one binder per item class. Item lists may mix Blog entries with banner, super,
 * normal, footer, separator and header items.
 */
public class FeedAdapter extends MultiTypeAdapter {
    public FeedAdapter(BaseFeedViewBinder.Listener listener, FeedType feedType) {
        register(BannerFeedItem.class, new BannerViewBinder(listener));
        register(SuperFeedItem.class, new SuperFeedAdapter(listener));
        register(NormalFeedItem.class, new NormalFeedAdapter(listener));
        // Only the Blog binder receives feedType, so blog rows can render differently per feed.
        register(Blog.class, new FeedItemAdapter(listener, feedType));
        // Footer and separator rows take no listener, so they handle no clicks.
        register(FooterItem.class, new NoMoreAdapter());
        register(SeparatorItem.class, new NewContentAdapter());
        register(FeedHeaderItem.class, new HeaderViewBinder(listener));
    }

    @NonNull
    @Override
    public List<Object> getItems() {
        // The cast lets callers add items of any registered class to the list directly.
        return (List<Object>) super.getItems();
    }
}
