/*
 * List row carrying a FeedType, placed first when some feeds refresh.
 */
package com.prirara.tribe.android.module.feed.blog;

import com.prirara.tribe.android.module.feed.FeedType;

public class FeedHeaderItem {

    public FeedType feedType;

    public FeedHeaderItem(FeedType feedType) {
        this.feedType = feedType;
    }
}
