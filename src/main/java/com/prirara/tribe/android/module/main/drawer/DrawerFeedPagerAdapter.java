package com.prirara.tribe.android.module.main.drawer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.module.base.adapter.BaseFragmentPagerAdapter;
import com.prirara.tribe.android.module.feed.FeedType;

/**
 * The four home feeds, in the order of R.array.tab_main and its icons: follow, main, latest,
 * recommend.
 */
public class DrawerFeedPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * position indexes this array directly, so titles must list at most four tabs, in this order.
     */
    private static final FeedType[] TYPES = {FeedType.ATTENTION, FeedType.MAIN, FeedType.LATEST, FeedType.SMART};

    public DrawerFeedPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm, titles);
    }

    @Override
    protected Fragment createItem(int position) {
        return ScreenRouter.newFeedFragmentBuilder(TYPES[position]).toFragment();
    }
}
