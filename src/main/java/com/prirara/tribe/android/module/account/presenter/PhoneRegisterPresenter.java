/*
 * Drives phone registration for PhoneRegisterView. sendCode requests a verification code for a
 * phone number. register first makes sure there is a session member, then creates the member
 * record from that member's avatar. Both methods run through the view's loading transformer, are
 * bound to the presenter's destroy, and report success or failure through separate view callbacks.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.model.api.request.RegisterResult;
import com.prirara.tribe.android.model.api.request.VerificationRequest;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.account.view.ResultErrorView;
import com.prirara.tribe.android.module.account.view2.PhoneRegisterView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;

public class PhoneRegisterPresenter extends BasePresenter<PhoneRegisterView> implements ResultErrorView {

    @Override
    public void sendCode(String mobilePhoneNumber) {
        // A fresh request holding only the phone number is built on each call, so nothing carries
        // over between sends.
        VerificationRequest verifyRequest = new VerificationRequest();
        verifyRequest.mobilePhoneNumber = mobilePhoneNumber;
        api.sendVerifications(verifyRequest)
                .compose(RxTransformers.withLoadingFinally(view))
                .compose(bindUntilDestroy())
                .subscribe(baseResult -> view.onSendCodeSuccess(), throwable -> view.onSendCodeError());
    }

    @Override
    public void register(RegisterResult result) {
        Observable<Member> memberO;
        // A logged-in session skips createUser: a Member is rebuilt from the current session's
        // userId, avatarUrl and sessionToken and emitted as is.
        if (UserSession.isLoggedIn()) {
            Member member = new Member();
            member.id = UserSession.getCurrentMember().userId;
            member.avatarUrl = UserSession.getCurrentMember().avatarUrl;
            member.sessionToken = UserSession.getCurrentMember().sessionToken;
            memberO = Observable.just(member);
        } else {
            // Otherwise the account is created first, and each emitted Member initialises the
            // session before createMember runs.
            memberO = api.createUser(result)
                    .doOnNext(UserSession::onSessionInit);
        }
        memberO
                .flatMap(member -> api.createMember(member.avatarUrl, "aotushijie").map(ignored -> member))
                .compose(RxTransformers.withLoadingFinally(view))
                .compose(bindUntilDestroy())
                .subscribe(member -> {
                            // The session is marked logged in before the view is told. A failure
                            // in createUser or createMember goes to onRegisterError instead.
                            UserSession.onLogin();
                            view.onLoginSuccess(member);
                        },
                        throwable -> view.onRegisterError());
    }
}
