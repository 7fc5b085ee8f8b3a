/*
 * RegisterPresenter calls onRegisterSuccess once both login and member creation have emitted.
 */
package com.prirara.tribe.android.module.account.view2;

import com.prirara.tribe.android.module.base.view.MvpView;

/**
 * 注册帐号View
 *
 */
public interface RegisterView extends MvpView {
    void onRegisterSuccess();
}
