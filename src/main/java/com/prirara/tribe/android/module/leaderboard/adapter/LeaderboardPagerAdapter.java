/*
 * Supplies the three leaderboard pages, building each page's fragment through ScreenRouter with
 * the type string for its position. Page titles are empty; the activity draws its own tab labels.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.routing.ScreenRouter;

public class LeaderboardPagerAdapter extends FragmentPagerAdapter {

  public LeaderboardPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {
    if (position == 0) {
      return ScreenRouter.newLeaderboardsBuilder("24hours")
          .build();
    } else if (position == 1) {
      return ScreenRouter.newLeaderboardsBuilder("7days")
          .build();
    } else {
      return ScreenRouter.newLeaderboardsBuilder("halloffame")
          .build();
    }
  }

  @Override
  public int getCount() {
    // Must stay equal to the number of type branches above and to the activity's three styled
    // tabs.
    return 3;
  }

  @Override public CharSequence getPageTitle(int position) {
    return "";
  }
}
