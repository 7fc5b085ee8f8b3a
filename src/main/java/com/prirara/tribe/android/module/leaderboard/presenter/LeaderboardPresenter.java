/*
 * Declares the presenter contract for loading leaderboard data in a caller-chosen order.
 */
package com.prirara.tribe.android.module.leaderboard.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface LeaderboardPresenter extends BasePresenter {
    void loadLeaderboards(String orderBy);
}
