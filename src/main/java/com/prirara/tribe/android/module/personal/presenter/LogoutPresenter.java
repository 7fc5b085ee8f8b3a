/*
 * Declares the presenter contract for logging the current user out.
 */
package com.prirara.tribe.android.module.personal.presenter;

import com.prirara.tribe.android.module.base.presenter.MvpPresenter;

public interface LogoutPresenter extends MvpPresenter {
    void logout();
}
