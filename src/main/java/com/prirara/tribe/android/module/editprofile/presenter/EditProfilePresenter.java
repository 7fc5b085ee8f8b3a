package com.prirara.tribe.android.module.editprofile.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.ArrayList;

public interface EditProfilePresenter extends BasePresenter {

    /**
     * The result arrives through EditProfileView.showProfile.
     */
    void loadProfile(String memberId);

    /**
     * A null nickname leaves the nickname unchanged.
     */
    void saveProfile(String nickname, String avatarUrl, ArrayList<String> gallery, String bio);

    /**
     * Uploads a local image; type tells the view what the upload was for (e.g. "avatar").
     */
    void uploadFile(String localPath, String type);
}
