/*
 * Each load method composes an api call with RxTransformers.ioToMain and binds it until destroy.
 * On success it updates UserSession, MainView or both, and all four send their errors to
 * Analytics.logException. The two observe methods instead return the bound stream, and the
 * caller's subscription handles both the result and any error. loadMe stores the member in the
 * session before the view hears of it. refreshUser pairs the loaded user with a member the caller
 * passes in.
 */
package com.prirara.tribe.android.module.main.contract.impl;

import com.prirara.tribe.android.model.api.response.ErrorModel;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.main.contract.MainContract;
import com.prirara.tribe.android.module.main.model.NoticeItem;
import com.prirara.tribe.android.module.main.model.OnBoardingData;
import com.prirara.tribe.android.module.main.view.MainView;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;

/**
 * Loads the member and its stats for the home screen and runs onboarding and check-in requests.
 */
public class MainPresenter extends BasePresenter<MainView> implements MainContract {

    @Override
    public void loadMe() {
        api.membersMe()
                .compose(RxTransformers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(member -> {
                    UserSession.onMemberInit(member);
                    // The view gets the session's current member rather than the raw response, so
                    // it sees whatever onMemberInit stored.
                    view.onMemberLoaded(UserSession.getCurrentMember());
                }, Analytics::logException);
    }

    /**
     * The stats say whether the member has checked in today and how many notifications are
     * unread; the count is the notice badge.
     */
    @Override
    public void loadMemberStats() {
        api.getMemberStats()
                .compose(RxTransformers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(stats -> {
                    view.updateCheckInState(stats.hasCheckedInToday);
                    // The badge is on only when the count is above zero: 3 unread gives (true,
                    // "3"), and 0 gives (false, "0").
                    view.showNotice(new NoticeItem(stats.unreadNotificationsCount > 0,
                            String.valueOf(stats.unreadNotificationsCount)));
                }, Analytics::logException);
    }

    /**
     * Loads the user account behind the member and registers both for analytics and crash
     * reports.
     */
    @Override
    public void refreshUser(Member member) {
        api.usersMe()
                .compose(RxTransformers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(user -> UserSession.onUserInit(user, member), Analytics::logException);
    }

    @Override
    public void loadCommunities() {
        // Uses the community id in the session at call time, so a later change of community needs
        // another call.
        api.getRecommendCommunities(UserSession.getCommunityId())
                .compose(RxTransformers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(communities -> view.showCommunities(communities), Analytics::logException);
    }

    @Override
    public Observable<OnBoardingData> observeOnBoarding() {
        // zip waits for both requests, pairs their results into one OnBoardingData and fails if
        // either fails; the current community is read when the pair arrives, not when this method
        // is called.
        return Observable.zip(api.getOnBoardingFollowings(), api.getOnBoardingFeeds(),
                (followings, feeds) -> new OnBoardingData(UserSession.getCurrentCommunity(), followings.members, feeds.blogs))
                .compose(RxTransformers.ioToMain())
                .compose(bindUntilDestroy());
    }

    @Override
    public Observable<ErrorModel> observeCheckins() {
        // Unlike the load methods, no handler is attached here; the caller's subscription receives
        // the result and any error.
        return api.checkins()
                .compose(RxTransformers.ioToMain())
                .compose(bindUntilDestroy());
    }
}
