/*
 * Logs in with a LoginResult, keeps the returned Member, initialises the session with it and then
 * creates the member record from its avatar. Once that call emits, the view hears
 * onRegisterSuccess and after that the session is marked logged in.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.model.api.request.LoginResult;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.account.view.ResultView;
import com.prirara.tribe.android.module.account.view2.RegisterView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class RegisterPresenter extends BasePresenter<RegisterView> implements ResultView {

    private Member currentUser;

    @Override
    public void login(LoginResult result) {
        api.login(result).flatMap(member -> {
            // currentUser and the session are set before createMember is sent, so they already
            // hold the member if that later call fails.
            currentUser = member;
            UserSession.onSessionInit(currentUser);
            return api.createMember(member.avatarUrl, "aotushijie");
        }).compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(member -> {
                    view.onRegisterSuccess();
                    UserSession.onLogin();
                });
    }
}
