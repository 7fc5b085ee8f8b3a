package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.model.api.request.RegisterResult;
import com.prirara.tribe.android.module.base.mvp.BasePresenter;

/**
 * Receives either a RegisterResult or an error string. It also inherits BasePresenter's members.
 */
public interface ResultErrorView extends BasePresenter {
    void showResult(RegisterResult registerResult);

    void showError(String error);
}
