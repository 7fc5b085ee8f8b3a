/*
 * Presenter contract for the community intro screen, whose single action is joining.
 */
package com.prirara.tribe.android.module.community.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface CommunityIntroPresenter extends BasePresenter {
    void joinCommunity();
}
