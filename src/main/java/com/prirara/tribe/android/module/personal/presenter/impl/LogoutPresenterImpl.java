/*
 * Calls the logout API with the view's loading state composed in, and clears the local session
 * once the call ends.
 */
package com.prirara.tribe.android.module.personal.presenter.impl;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.personal.presenter.LogoutPresenter;
import com.prirara.tribe.android.module.personal.view.LogoutView;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class LogoutPresenterImpl<V extends LogoutView> extends BasePresenter<V> implements LogoutPresenter {

    @Override
    public void logout() {
        // doFinally runs UserSession.onLogout on completion, error or disposal, so the local
        // session is cleared even when the server call fails; the empty subscribe ignores the
        // result.
        api.logout()
                .compose(RxTransformers.withLoadingOnIo(view))
                .doFinally(UserSession::onLogout)
                .compose(bindUntilDestroy())
                .subscribe();
    }
}
