/*
 * Callbacks the intro presenter uses to report join progress, success and failure.
 */
package com.prirara.tribe.android.module.community.view;

import com.prirara.tribe.android.module.base.view.MvpView;

public interface CommunityIntroView extends MvpView {
    void showProgress(int progress);

    void onJoinSuccess();
    void onJoinFailed();
}
