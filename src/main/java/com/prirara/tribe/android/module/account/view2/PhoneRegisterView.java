/*
 * Callbacks for PhoneRegisterPresenter: sendCode ends in onSendCodeSuccess or onSendCodeError, and
 * register ends in onLoginSuccess with the Member or in onRegisterError. onResetPasswordEvent is
 * marked @Subscribe for the RxBus.
 */
package com.prirara.tribe.android.module.account.view2;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.account.support.ResetPasswordEvent;
import com.prirara.tribe.android.module.base.view.MvpView;

public interface PhoneRegisterView extends MvpView {

    void onRegisterError();

    void onSendCodeError();

    void onSendCodeSuccess();

    void onLoginSuccess(Member member);

    @Subscribe
    void onResetPasswordEvent(ResetPasswordEvent event);
}
