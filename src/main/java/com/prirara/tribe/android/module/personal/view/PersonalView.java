/*
 * Declares what the profile screen must provide: RxBus subscriptions for MemberEvent and
 * HideEvent, and the callbacks PersonalPresenter calls after loading the member, caching the
 * photos and changing follow state.
 */
package com.prirara.tribe.android.module.personal.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.HideEvent;
import com.prirara.tribe.android.event.MemberEvent;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.view.MvpView;

public interface PersonalView extends MvpView {
    @Subscribe
    void onMemberProfileUpdateEvent(MemberEvent event);

    @Subscribe
    void onReputationUpdateEvent(HideEvent event);

    void onPhotosLoaded();

    void showPerson(Member person);

    void onFollowChanged();
}
