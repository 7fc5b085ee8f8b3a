package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.model.api.request.RegisterResult;
import com.prirara.tribe.android.module.base.mvp.BasePresenter;

/**
 * Presenter contract of the last register step: registers, or sends a verification code again. It also
 * inherits BasePresenter's members.
 */
public interface ResultErrorView extends BasePresenter {
    void register(RegisterResult registerResult);

    void sendCode(String mobilePhoneNumber);
}
