/*
 * Shows three leaderboard pages in a view pager under a custom tab strip, and keeps the strip, the
 * pager and the bold tab label in step. A tab click sets the pager's page and calls selectTab. A
 * swipe arrives through RxViewPager.pageSelections and also calls selectTab, so both paths end in
 * the same selection and styling. LeaderboardPagerAdapter supplies one fragment per page, and
 * loadData selects tab 0.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.graphics.Typeface;

import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityLeaderboardsBinding;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.leaderboard.adapter.LeaderboardPagerAdapter;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class LeaderboardsActivity extends JalveVanActivity<ActivityLeaderboardsBinding, BasePresenter> {
  @Override protected void inject() {

  }

  @Override protected int getLayoutId() {
    return R.layout.activity_leaderboards;
  }

  @Override protected void loadData() {
    // Index 0 is the first pager position, which LeaderboardPagerAdapter builds as the "24hours"
    // leaderboard.
    selectTab(0);
  }

  @Override protected void initViews() {
    GlideImageLoader.loadAvatar(binding.avatarImage, UserSession.getCurrent().avatarUrl);
    ViewThrottle.throttleClicks(binding.backButton)
        .subscribe(aVoid -> onBackPressed());
    // Moving the pager here can also fire pageSelections below, so selectTab may run twice with
    // the same index; that only repeats the same selection and typefaces.
    binding.tabLayout.setOnClickedButtonListener(index -> {
      binding.viewPager.setCurrentItem(index);
      selectTab(index);
    });
    RxViewPager.pageSelections(binding.viewPager)
        .compose(bindUntilDestroy())
        .subscribe((Integer tabIndex) -> selectTab(tabIndex));

    // setup view pager
    binding.viewPager.setAdapter(new LeaderboardPagerAdapter(getSupportFragmentManager()));
    // A limit of 3 covers all three adapter pages from any position, so no page fragment is
    // destroyed while swiping between them.
    binding.viewPager.setOffscreenPageLimit(3);
  }

  private void selectTab(int index) {
    binding.tabLayout.setSelectedIndex(index, true);
    updateTabStyles(index);
  }

  @Override
  public boolean isBackEnabled() {
    return true;
  }

  /**
   * The selected tab is bold and the other two are normal. Only indices 0, 1 and 2 are handled;
   * any other index leaves the typefaces as they were.
   */
  private void updateTabStyles(int index) {
    if (index == 0) {
      binding.tab24Hours.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      binding.tab7Days.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
      binding.tabHallOfFame.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
    } else if (index == 1) {
      binding.tab24Hours.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
      binding.tab7Days.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      binding.tabHallOfFame.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
    } else if (index == 2) {
      binding.tab24Hours.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
      binding.tab7Days.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
      binding.tabHallOfFame.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }
  }
}
