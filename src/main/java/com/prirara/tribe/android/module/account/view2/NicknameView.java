/*
 * Callbacks for NicknamePresenter: a nickname check ends in onNicknameChecked with the hadNickname
 * flag, or in showNicknameError with a message. onRegisterEvent is marked @Subscribe for the
 * RxBus.
 */
package com.prirara.tribe.android.module.account.view2;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.module.account.support.RegisterEvent;
import com.prirara.tribe.android.module.base.view.MvpView;

/**
 * 输入昵称的View接口
 *
 */
public interface NicknameView extends MvpView {
    void showNicknameError(String errorMsg);

    /**
     * 昵称校验通过
     *
     * @param nickname 用户输入昵称
     */
    void onNicknameChecked(String nickname, boolean hasNickname);

    @Subscribe
    void onRegisterEvent(RegisterEvent event);
}
