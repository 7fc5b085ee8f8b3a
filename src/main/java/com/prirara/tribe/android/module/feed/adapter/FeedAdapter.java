package com.prirara.tribe.android.module.feed.adapter;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.feed.item.ActionItem;
import com.prirara.tribe.android.module.feed.item.BannerItem;
import com.prirara.tribe.android.module.feed.item.HeaderItem;
import com.prirara.tribe.android.module.feed.item.LabelItem;
import com.prirara.tribe.android.module.feed.item.NoticeItem;
import com.prirara.tribe.android.module.feed.item.PromptItem;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Registers one binder per item class. Item lists may mix Blog entries with banner, action,
 * prompt, notice, label and header items.
 */
public class FeedAdapter extends MultiTypeAdapter {
    public FeedAdapter(BaseFeedViewBinder.Listener listener, FeedType feedType) {
        register(BannerItem.class, new BannerViewBinder(listener));
        register(ActionItem.class, new ActionItemViewBinder(listener));
        register(PromptItem.class, new PromptItemViewBinder(listener));
        // Only the Blog binder receives feedType, so blog rows can render differently per feed.
        register(Blog.class, new BlogViewBinder(listener, feedType));
        // Notice and label rows take no listener, so they handle no clicks.
        register(NoticeItem.class, new NoticeItemViewBinder());
        register(LabelItem.class, new LabelItemViewBinder());
        register(HeaderItem.class, new HeaderViewBinder(listener));
    }

    @NonNull
    @Override
    public List<Object> getItems() {
        // The cast lets callers add items of any registered class to the list directly.
        return (List<Object>) super.getItems();
    }
}
