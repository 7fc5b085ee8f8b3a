package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.module.base.mvp.BasePresenter;

/**
 * Presenter contract of the phone step: sends a verification code. It also inherits BasePresenter's members.
 */
public interface ErrorView extends BasePresenter {
    void sendCode(String mobilePhoneNumber);
}
