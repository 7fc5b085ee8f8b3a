package com.prirara.tribe.android.module.editprofile.view;

import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.view.MvpView;

public interface EditProfileView extends MvpView {

    void showProfile(Member profile);

    /**
     * member is the profile as the server returned it after saving.
     */
    void onSaveSuccess(Member member);

    /**
     * url is the uploaded image, localFile the file that was uploaded, type as passed to uploadFile.
     */
    void onUploadComplete(String url, String localFile, String type);
}
