/*
 * Carries out profile editing for an EditProfileView as three Rx chains: fetching a member,
 * sending an update request and uploading an image. Each chain shows loading on the view and is
 * bound until the presenter's destroy, and its result reaches the view through one success
 * callback. Only saveProfile also writes its result into UserSession.
 */
package com.prirara.tribe.android.module.editprofile.presenter.impl;

import com.prirara.tribe.android.model.api.request.UpdateProfileRequest;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.editprofile.presenter.EditProfilePresenter;
import com.prirara.tribe.android.module.editprofile.view.EditProfileView;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.ArrayList;

public class EditProfilePresenterImpl extends BasePresenter<EditProfileView> implements EditProfilePresenter {

    @Override
    public void loadProfile(String memberId) {
        // The fetched member goes straight to the view; unlike saveProfile, nothing is stored in
        // the session here.
        api.getPerson(memberId)
                .compose(RxTransformers.withLoadingOnMain(view))
                .compose(bindUntilDestroy())
                .subscribe(member -> view.showProfile(member));
    }

    @Override
    public void saveProfile(String nickname, String avatarUrl, ArrayList<String> gallery, String bio) {
        api.updateProfile(new UpdateProfileRequest(nickname, avatarUrl, gallery, bio))
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(member -> {
                    // The session keeps the saved profile, so the drawer and profile show it.
                    UserSession.onMemberUpdate(member);
                    // The session is updated first, so the view's handler already finds the saved
                    // member in UserSession.
                    view.onSaveSuccess(member);
                });
    }

    @Override
    public void uploadFile(String localPath, String type) {
        // The type string takes no part in the upload; it comes back with the url and the local
        // path so the view can tell which upload finished.
        QiniuUploader.uploadUrl(localPath)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(url -> view.onUploadComplete(url, localPath, type));
    }
}
