/*
 * Checks a nickname with the server for NicknameView: showMessage sends it, and the reply reaches
 * the view as onNicknameChecked with its hadNickname flag, or as showNicknameError with a message
 * built from the throwable by ErrorMessageUtil.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.module.account.view.MessageView;
import com.prirara.tribe.android.module.account.view2.NicknameView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.ErrorMessageUtil;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class NicknamePresenter extends BasePresenter<NicknameView> implements MessageView {

    @Override
    public void showMessage(String nickname) {
        api.checkNickname(nickname)
                .compose(RxTransformers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(checkHadNicknameResult -> view.onNicknameChecked(nickname, checkHadNicknameResult.hadNickname),
                        throwable -> view.showNicknameError(ErrorMessageUtil.getErrorMessage(throwable)));
    }
}
