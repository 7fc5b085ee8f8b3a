/*
 * Extends BasePresenter with one call, showMessage, which takes a message string.
 */
package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.module.base.mvp.BasePresenter;

public interface MessageView extends BasePresenter {
    void showMessage(String msg);
}
