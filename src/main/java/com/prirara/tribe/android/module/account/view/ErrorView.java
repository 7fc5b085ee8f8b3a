package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.module.base.mvp.BasePresenter;

/**
 * Receives an error string to display. It also inherits BasePresenter's members.
 */
public interface ErrorView extends BasePresenter {
    void showError(String error);
}
