/*
 * Declares the photo wall's single action, uploading an image from a local path.
 */
package com.prirara.tribe.android.module.editprofile.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface PhotoWallPresenterContract extends BasePresenter {

    void uploadPhoto(String localPath);
}
