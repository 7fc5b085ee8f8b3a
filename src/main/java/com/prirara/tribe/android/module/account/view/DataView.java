package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.model.api.request.ResetResult;
import com.prirara.tribe.android.module.base.mvp.BasePresenter;

/**
 * Presenter contract of the password reset step. It also inherits BasePresenter's members.
 */
public interface DataView extends BasePresenter {
    void resetPassword(ResetResult resetResult);
}
