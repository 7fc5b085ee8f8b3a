/*
 * Defines the callback the leaderboard presenter uses to display a fetched leaderboard.
 */
package com.prirara.tribe.android.module.leaderboard.view;

import com.prirara.tribe.android.model.api.response.Leaderboard;
import com.prirara.tribe.android.module.base.view.MvpView;

public interface LeaderboardView extends MvpView {
    void showLeaderboard(Leaderboard leaderboard);
}
