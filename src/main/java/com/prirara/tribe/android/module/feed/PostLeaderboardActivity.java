/*
 * Hosts four leaderboard feeds in a ViewPager under a sliding tab strip: blog and discussion
 * rankings for the week, then the same two for the month. Each page is a LEADERBOARD FeedFragment
 * built through the router. Tab titles come from the tab_hot_post array, whose order has to match
 * the positions in createItem. initData wires the back button, header image, pager and tab
 * styling. Saving and restoring state is handed to the router.
 */
package com.prirara.tribe.android.module.feed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityPostLeaderboardBinding;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.adapter.BaseFragmentPagerAdapter;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class PostLeaderboardActivity extends JalveVanActivity<ActivityPostLeaderboardBinding, BasePresenter> {

    private BaseFragmentPagerAdapter leaderboardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_leaderboard;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No screen-specific presenter is built; the base result is returned, cast to
        // BasePresenter.
        return (BasePresenter) super.createPresenter();
    }

    @Override
    protected void initData() {
        // Throttled so that quick repeated taps on the back icon do not trigger several back
        // presses.
        ViewThrottle.throttleClicks(binding.ivBack).subscribe(aVoid -> {
            onBackPressed();
        });
        // The header background shows the current session's header image.
        GlideImageLoader.loadForegroundImage(binding.ivTitleBackground, UserSession.getInstance().headerImage);
        // A limit of four pages on each side keeps all four tabs created, so switching tabs does
        // not rebuild their feeds.
        binding.viewPager.setOffscreenPageLimit(4);
        String[] tabTitle = getResources().getStringArray(R.array.tab_hot_post);
        binding.tabLayout.setCustomTabView(R.layout.item_leaderboard_tab, R.id.tv_tab_title);
        leaderboardAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), tabTitle) {
            @Override
            protected Fragment createItem(int position) {
                // Positions 0 to 3 give Blog/week, Discussion/week, Blog/month and
                // Discussion/month. Any other position returns null.
                switch (position) {
                    case 0:
                        return ScreenRouter.newFeedFragmentBuilder(FeedType.LEADERBOARD)
                            .setLeaderboardType("Blog")
                            .setLeaderboardTimeType("week")
                            .toFragment();
                    case 1:
                        return ScreenRouter.newFeedFragmentBuilder(FeedType.LEADERBOARD)
                                .setLeaderboardType("Discussion")
                                .setLeaderboardTimeType("week")
                                .toFragment();
                    case 2:
                        return ScreenRouter.newFeedFragmentBuilder(FeedType.LEADERBOARD)
                                .setLeaderboardType("Blog")
                                .setLeaderboardTimeType("month")
                                .toFragment();
                    case 3:
                        return ScreenRouter.newFeedFragmentBuilder(FeedType.LEADERBOARD)
                                .setLeaderboardType("Discussion")
                                .setLeaderboardTimeType("month")
                                .toFragment();
                }
                return null;
            }
        };
        binding.viewPager.setAdapter(leaderboardAdapter);
        binding.tabLayout.setInitView(new SlidingTabLayout.TabInitListener() {
            @Override
            public void onTabInit(View tabView, TextView tv, int position) {
            }

            @Override
            public void onTabSelected(View tabView, TextView tv, int position) {
                // The selected tab is bold and fully opaque, and unselected tabs go back to normal
                // weight at 70% opacity.
                tv.setTypeface(null, Typeface.BOLD);
                tv.setAlpha(1f);
            }

            @Override
            public void onTabUnselected(View tabView, TextView tv, int position) {
                tv.setTypeface(null, Typeface.NORMAL);
                tv.setAlpha(0.7f);
            }
        });
        binding.tabLayout.setSelectedIndicatorColors(Color.WHITE);
        // The indicator is a rounded white line one dp thick and one dp offset, inset ten dp from
        // each side of the tab.
        binding.tabLayout.setSelectedIndicatorThickness(DensityUtils.dpToPx(1));
        binding.tabLayout.setSelectedIndicatorVerticalOffset(DensityUtils.dpToPx(1));
        binding.tabLayout.setSelectedIndicatorRoundEdge(true);
        binding.tabLayout.setSelectionIndicatorReductionLeft(DensityUtils.dpToPx(10));
        binding.tabLayout.setSelectionIndicatorReductionRight(DensityUtils.dpToPx(10));
        binding.tabLayout.setBackground(0);
        binding.tabLayout.setDividerColors(0);
        binding.tabLayout.setIndicatorDrawMode(4);
        // The offset is half the screen width minus half of main_tab_width, e.g. a 1080 px screen
        // with 200 px tabs gives 440.
        binding.tabLayout.setTitleOffset((int) (DensityUtils.getScreenWidth() / 2
                - ResourceUtil.getDimension(R.dimen.main_tab_width) * 0.5f));
        // Called last, after the pager has its adapter and the strip its styling, since the strip
        // builds its tabs from the pager.
        binding.tabLayout.setViewPager(binding.viewPager, false);
    }

    @Override
    public boolean shouldShowBack() {
        return true;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        ScreenRouter.injectPostLeaderboard(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.savePostLeaderboardState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ScreenRouter.restorePostLeaderboardState(this, savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
