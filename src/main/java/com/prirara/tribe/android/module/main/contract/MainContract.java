package com.prirara.tribe.android.module.main.contract;

import com.prirara.tribe.android.model.api.response.ErrorModel;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.main.model.OnBoardingData;

import io.reactivex.Observable;

/**
 * Work of the home screen: the member, the member's stats, onboarding and the daily check-in.
 */
public interface MainContract extends BasePresenter {

    /**
     * The load methods push their results to the view and only log failures.
     */
    void loadMe();

    void loadMemberStats();

    void refreshUser(Member member);

    /**
     * Loads the communities recommended from the current one, listed in the drawer.
     */
    void loadCommunities();

    /**
     * The caller subscribes and handles errors; nothing is pushed to the view.
     */
    Observable<OnBoardingData> observeOnBoarding();

    Observable<ErrorModel> observeCheckins();
}
