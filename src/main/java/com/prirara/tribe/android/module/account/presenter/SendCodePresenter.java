/*
 * Requests a verification code for a mobile phone number. It builds a VerificationRequest holding
 * only that number, sends it through the view's loading transformer bound to the presenter's
 * destroy, and calls onSendCodeSuccess on SendCodeView for each result.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.model.api.request.VerificationRequest;
import com.prirara.tribe.android.module.account.view.ErrorView;
import com.prirara.tribe.android.module.account.view2.SendCodeView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class SendCodePresenter extends BasePresenter<SendCodeView> implements ErrorView {
    @Override
    public void sendCode(String mobilePhoneNumber) {
        VerificationRequest verifyRequest = new VerificationRequest();
        verifyRequest.mobilePhoneNumber = mobilePhoneNumber;
        api.sendVerifications(verifyRequest)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.onSendCodeSuccess());
    }
}
