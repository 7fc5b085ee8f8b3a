/*
 * Sends a password reset request built from a ResetResult and calls onPasswordResetSuccess on
 * PasswordResetView when it emits a result. The request goes through the view's loading
 * transformer and is bound to the presenter's destroy.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.model.api.request.ResetResult;
import com.prirara.tribe.android.module.account.view.DataView;
import com.prirara.tribe.android.module.account.view2.PasswordResetView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class PasswordResetPresenter extends BasePresenter<PasswordResetView> implements DataView {
    @Override
    public void resetPassword(ResetResult result) {
        api.resetPassword(result).compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(baseResult -> view.onPasswordResetSuccess());
    }
}
