/*
 * Joins the user to a community in two stages. First it fetches every image the community uses,
 * one per emitted step, and pushes the share done to the view as a percentage. When the last step
 * arrives it asks the API to create a member. An error in either stage calls onJoinFailed. Success
 * records the community in UserSession and calls onJoinSuccess. Both streams are bound to the
 * view's destruction.
 */
package com.prirara.tribe.android.module.community.presenter.impl;

import com.prirara.tribe.android.model.blog.Community;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.community.presenter.CommunityIntroPresenter;
import com.prirara.tribe.android.module.community.view.CommunityIntroView;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CommunityIntroPresenterImpl extends BasePresenter<CommunityIntroView> implements CommunityIntroPresenter {
    private final Community community;

    public CommunityIntroPresenterImpl(Community community) {
        this.community = community;
    }

    @Override
    public void joinCommunity() {
        // Fetch every community image first, reporting progress, then create the member
        List<String> allImages = new ArrayList<>();
        // The list order is header, icon, login background, drawer background, the intro images,
        // then flag; null URLs are kept so that positions stay aligned and are skipped when
        // fetched.
        allImages.add(community.headerImage);
        allImages.add(community.iconUrl);
        allImages.add(community.loginBackgroundImage);
        allImages.add(community.drawerBackgroundImage);
        allImages.addAll(community.introImages);
        allImages.add(community.flagImage);

        // There are at least five entries, so the range is never empty; with 3 intro images total
        // is 8.
        int total = allImages.size();
        Observable.range(1, total)
                .map(integer -> {
                    // The range starts at 1, so each step reads the image one position before it.
                    String imageUrl = allImages.get(integer - 1);
                    if (imageUrl != null) {
                        // The fetch runs inside map, so an exception it throws ends the stream
                        // through the error branch.
                        ImageLoader.fetchFile(imageUrl, false);
                    }
                    return integer;
                })
                .compose(RxTransformers.withLoadingDelayed(view))
                .doOnSubscribe(disposable -> {
                    if (!disposable.isDisposed()) {
                        // The view starts at 0% before the first image is fetched.
                        view.showProgress(0);
                    }
                })
                .compose(bindUntilDestroy())
                .subscribe(integer -> {
                    // Integer arithmetic gives, with total 8, 12, 25, 37 and so on up to 100 on
                    // the last step.
                    view.showProgress(integer * 100 / total);
                    // The member is created only on the final step, after every image has been
                    // processed.
                    if (integer == total) {
                        addMemberToCommunity();
                    }
                }, throwable -> {
                    view.onJoinFailed();
                });
    }

    private void addMemberToCommunity() {
        // The new member reuses the current session member's avatar URL.
        api.createMember(UserSession.getCurrentMember().avatarUrl, community.id)
                .compose(RxTransformers.withLoadingDelayed(view))
                .compose(bindUntilDestroy())
                .subscribe(member -> {
                    UserSession.onCommunityInit(community);
                    view.onJoinSuccess();
                }, throwable -> {
                    view.onJoinFailed();
                });
    }
}
