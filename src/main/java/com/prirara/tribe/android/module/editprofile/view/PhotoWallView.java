package com.prirara.tribe.android.module.editprofile.view;

import com.prirara.tribe.android.module.base.view.MvpView;

public interface PhotoWallView extends MvpView {

    /** An uploaded photo's url, to be added to the wall. */
    void onPhotoAdded(String url);
}
