package com.prirara.tribe.android.module.feed.decoration;

import android.content.Context;

import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.feed.adapter.FeedAdapter;
import com.prirara.tribe.android.module.feed.blog.BannerFeedItem;
import com.prirara.tribe.android.module.feed.blog.FeedHeaderItem;
import com.prirara.tribe.android.module.feed.blog.NormalFeedItem;
import com.prirara.tribe.android.module.feed.blog.SuperFeedItem;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.util.ResourceUtil;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

/**
 * Divider decoration for the feed list.
 */

public class FeedDividerDecoration extends Y_DividerItemDecoration {

    private final float dividerWidth;

    private final FeedType feedHost;

    private final int mColor;

    private final FeedAdapter adapter;

    public FeedDividerDecoration(Context mContext, FeedType feedHost, float dividerWidth, FeedAdapter adapter) {
        super(mContext);
        this.feedHost = feedHost;
        this.dividerWidth = dividerWidth;
        this.mColor = ResourceUtil.getColor(android.R.color.transparent);
        this.adapter = adapter;
    }

    @Override
    public Y_Divider getDivider(int i) {
        // Position 0 gets a divider chosen by the type of the first item; a first item of any
        // other type falls through to the checks below.
        Y_Divider decoration = null;
        if (i == 0) {
            Object item = adapter.getItems().get(i);
            if (item instanceof SuperFeedItem || item instanceof NormalFeedItem || item instanceof Blog) {
                // Transparent divider of dividerWidth on the builder's b side, so it only adds
                // spacing and draws no visible line.
                decoration = new Y_DividerBuilder().b(true, mColor, dividerWidth, 0, 0).create();
                return decoration;
            } else if (item instanceof FeedHeaderItem) {
                decoration = new Y_DividerBuilder().d(true, mColor, dividerWidth, 0, 0).create();
                return decoration;
            }

        }
        // A second item gets the same spacing only when both of the first two items are
        // NormalFeedItem; this reads index 1 without a size check, so it assumes at least two items
        // whenever position 1 is asked for.
        if (i == 1) {
           if(adapter.getItems().get(0) instanceof NormalFeedItem && adapter.getItems().get(1) instanceof NormalFeedItem){
               decoration = new Y_DividerBuilder().b(true, mColor, dividerWidth, 0, 0).create();
               return decoration;
           }
        }
        // position of the last BannerFeedItem in the list
        int pos = -1;
        // Scans the whole item list on every call, so each divider lookup costs time linear in the
        // list size.
        for (int t = 0; t < adapter.getItems().size(); t++) {
            if (adapter.getItems().get(t) instanceof BannerFeedItem) {
                pos = t;
            }
        }
        // When the list holds no BannerFeedItem, pos stays -1 and never matches a real position.
        if (i == pos) {
            decoration = new Y_DividerBuilder().d(true, mColor, dividerWidth, 0, 0).create();
        } else {
            // Every other position gets a builder with nothing set.
            decoration = new Y_DividerBuilder().create();
        }
        return decoration;
    }

}
