/*
 * Fetches leaderboards from the API for the requested ordering and hands each result to the
 * attached view.
 */
package com.prirara.tribe.android.module.leaderboard.presenter.impl;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.leaderboard.presenter.LeaderboardPresenter;
import com.prirara.tribe.android.module.leaderboard.view.LeaderboardView;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class LeaderboardPresenterImpl extends BasePresenter<LeaderboardView> implements LeaderboardPresenter {

    @Override
    public void loadLeaderboards(String orderBy) {
        // Both transformers are applied before subscribe, so each emitted leaderboard passes
        // through the loading and lifecycle wrappers before showLeaderboard receives it.
        api.getLeadboards(orderBy).compose(RxTransformers.withLoadingOnMain(view)).compose(bindUntilDestroy())
                .subscribe(leaderboard -> view.showLeaderboard(leaderboard));

    }
}
