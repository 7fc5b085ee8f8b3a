/*
 * Uploads a photo from a local path through QiniuUploader and passes the resulting url to the
 * PhotoWallView to add to the wall, with loading shown and the subscription bound until destroy.
 */
package com.prirara.tribe.android.module.editprofile.presenter.impl;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.editprofile.presenter.PhotoWallPresenterContract;
import com.prirara.tribe.android.module.editprofile.view.PhotoWallView;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class PhotoWallPresenter extends BasePresenter<PhotoWallView> implements PhotoWallPresenterContract {

    @Override
    public void uploadPhoto(String localPath) {
        // Unlike the edit-profile upload, neither the local path nor a type comes back; the view
        // gets only the url.
        QiniuUploader.uploadUrl(localPath)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(url -> view.onPhotoAdded(url));
    }
}
