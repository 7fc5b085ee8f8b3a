package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.model.api.request.LoginResult;
import com.prirara.tribe.android.module.base.mvp.BasePresenter;

/**
 * Presenter contract of the log-in screen. It also inherits BasePresenter's members.
 */
public interface ResultView extends BasePresenter {
    void login(LoginResult loginResult);
}
