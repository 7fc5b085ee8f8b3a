package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.model.api.request.ResetResult;
import com.prirara.tribe.android.module.base.mvp.BasePresenter;

/**
 * Receives a ResetResult to display. It also inherits BasePresenter's members.
 */
public interface DataView extends BasePresenter {
    void showResult(ResetResult resetResult);
}
