package com.prirara.tribe.android.module.main.presenter;

import com.prirara.tribe.android.model.blog.Community;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

/**
 * Start-up work of the splash screen: loading the community and preparing the device for it.
 */
public interface SplashPresenter extends BasePresenter {

    /**
     * Loads the current community from the server; the view is told once it is stored.
     */
    void fetchTribe();

    /**
     * Refreshes the stored community and fetches its images when the device does not have them
     * yet, reporting progress to the view.
     */
    void syncTribe(Community community);

    /**
     * True once the current community's images have been fetched to this device.
     */
    boolean isDeviceOptimized();
}
