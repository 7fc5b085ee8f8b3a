/*
 * Callbacks for SendCodePresenter, which calls onSendCodeSuccess after a code request. The two
 * event methods are marked @Subscribe for the RxBus.
 */
package com.prirara.tribe.android.module.account.view2;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.module.account.support.RegisterEvent;
import com.prirara.tribe.android.module.account.support.ResetPasswordEvent;
import com.prirara.tribe.android.module.base.view.MvpView;

public interface SendCodeView extends MvpView {
    void onSendCodeSuccess();

    @Subscribe
    void onRegisterEvent(RegisterEvent event);

    @Subscribe
    void onResetPasswordEvent(ResetPasswordEvent event);
}
