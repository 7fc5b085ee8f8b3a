package com.prirara.tribe.android.module.notification;

import android.support.v4.app.Fragment;
import android.view.View;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.databinding.ActivityNotificationBinding;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.adapter.BaseFragmentPagerAdapter;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.ClipboardUtil;
import com.prirara.tribe.android.util.LogUtil;

import io.reactivex.schedulers.Schedulers;

/**
 * Notifications screen: one NotificationFragment tab per operation type.
 */
public class NotificationActivity extends JalveVanActivity<ActivityNotificationBinding, BasePresenter> {

    /** Filters of the tabs (operation types), in the order of TAB_TITLES. */
    private static final String[] FILTERS = {"Comment", "Like", "Follow", "Collect"};
    /**
     * Must keep the length and order of FILTERS: tab i shows TAB_TITLES[i] and loads FILTERS[i].
     */
    private static final int[] TAB_TITLES = {R.string.comment, R.string.like, R.string.follow, R.string.collect};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initData() {
        // The alert row asks to turn push on; it only shows while notifications are off.
        binding.llNotificationAlert.setVisibility(ClipboardUtil.areNotificationsEnabled2() ? View.GONE : View.VISIBLE);
        String[] titles = new String[TAB_TITLES.length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = getString(TAB_TITLES[i]);
        }
        // The limit covers all four pages, so switching tabs keeps each page and its loaded list
        // instead of rebuilding it.
        binding.viewPager.setOffscreenPageLimit(FILTERS.length);
        binding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles) {
            @Override
            protected Fragment createItem(int position) {
                // Each page gets its filter and its own tab position.
                return ScreenRouter.newNotificationBuilder(FILTERS[position], position).build();
            }
        });
        binding.tabLayout.setCustomTabView(R.layout.item_leaderboard_tab, R.id.tv_tab_title);
        binding.tabLayout.setViewPager(binding.viewPager, false);
    }

    /**
     * Leaving the screen marks every notification as read, so the rows shown stay marked as they
     * were when loaded.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Only when the screen is really closing, not when it is just covered. The request is not
        // bound to the activity, so it can complete after the activity is gone. Errors are only
        // logged.
        if (isFinishing()) {
            ApiClient.getApi().markNotificationsAsRead()
                    .subscribeOn(Schedulers.io())
                    .subscribe(ignored -> {
                    }, error -> LogUtil.e(getClass().getSimpleName(), error));
        }
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }
}
