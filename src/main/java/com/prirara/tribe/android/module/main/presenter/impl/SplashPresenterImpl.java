/*
 * Drives the splash start-up. fetchTribe loads the community, stores it through UserSession, and
 * tells the view it is ready. syncTribe refreshes the stored community again and, if this device
 * has not yet fetched the community's images, starts fetchImages. fetchImages downloads every
 * image one at a time, reports progress as a percentage, and stores a per-community flag once the
 * last image is done. isDeviceOptimized reads that flag.
 */
package com.prirara.tribe.android.module.main.presenter.impl;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.model.blog.Community;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.main.presenter.SplashPresenter;
import com.prirara.tribe.android.module.main.view.MainCountView;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.ErrorMessageUtil;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the community and, the first time on this device, fetches all of its images while the
 * splash shows the "optimizing" progress.
 */
public class SplashPresenterImpl extends BasePresenter<MainCountView> implements SplashPresenter {

    /**
     * Once set, this is never cleared, so one presenter starts at most one image fetch even if
     * syncTribe is called again while the flag is still unset.
     */
    private boolean optimizing;

    @Override
    public void fetchTribe() {
        // This request is bound to the presenter's lifecycle. The community is stored before the
        // view is told, and a failure shows an error message instead.
        api.getCommunity(UserSession.getCommunityId())
                .compose(RxTransformers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(community -> {
                    UserSession.onCommunityInit(community);
                    view.clearUnread();
                }, throwable -> view.showError(throwable, ErrorMessageUtil.getErrorMessage(throwable)));
    }

    @Override
    public void syncTribe(Community community) {
        // The stored community is refreshed in the background; the splash does not wait for it.
        api.getCommunity(community.id)
                .compose(RxTransformers.ioToMain())
                .subscribe(UserSession::onCommunityInit, Analytics::logException);
        // Both checks are needed: the stored flag covers earlier runs, and optimizing covers a
        // fetch already running in this presenter.
        if (!isDeviceOptimized() && !optimizing) {
            optimizing = true;
            fetchImages(community);
        }
    }

    @Override
    public boolean isDeviceOptimized() {
        // The key holds the community id, so each community on the device needs its own fetch.
        return JalveVanApplication.getPreferences().getBoolean(optimizedKey(UserSession.getCommunityId()));
    }

    private static String optimizedKey(String communityId) {
        return "device_optimized_" + communityId;
    }

    /**
     * Fetches every community image into the cache, as joining a community does, and reports the
     * share done; 100 is reported after the flag is stored.
     */
    private void fetchImages(Community community) {
        List<String> allImages = new ArrayList<>();
        allImages.add(community.headerImage);
        allImages.add(community.iconUrl);
        allImages.add(community.loginBackgroundImage);
        allImages.add(community.drawerBackgroundImage);
        if (community.introImages != null) {
            allImages.addAll(community.introImages);
        }
        if (community.splashImages != null) {
            allImages.addAll(community.splashImages);
        }
        allImages.add(community.flagImage);
        // Every null entry is removed, whether it came from a single image field or from inside
        // one of the lists.
        allImages.removeAll(Collections.singleton(null));

        // The total is counted after nulls are removed, so it equals the number of fetches.
        int total = allImages.size();
        Observable.fromIterable(allImages)
                .zipWith(Observable.range(1, total), (imageUrl, index) -> {
                    ImageLoader.fetchFile(imageUrl, false);
                    return index;
                })
                .compose(RxTransformers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(index -> {
                    // Only the last image has an index equal to total.
                    if (index == total) {
                        JalveVanApplication.getPreferences().putBoolean(optimizedKey(community.id), true);
                    }
                    // Integer division gives the percentage. For example, with 8 images, image 3
                    // reports 300 / 8 = 37, and image 8 reports 100.
                    view.setUnreadCount(index * 100 / total);
                }, Analytics::logException);
    }
}
