/*
 * PasswordResetPresenter calls onPasswordResetSuccess when its reset request emits a result.
 */
package com.prirara.tribe.android.module.account.view2;

import com.prirara.tribe.android.module.base.view.MvpView;

/**
 * 重置登录密码View
 *
 */
public interface PasswordResetView extends MvpView {
    void onPasswordResetSuccess();
}
