/*
 * Base contract that every presenter view offers. It covers closing the page, loading indicators,
 * errors and messages by text or string resource, and permission requests whose result arrives as
 * an Observable of Boolean.
 */
package com.prirara.tribe.android.module.base.view;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.prirara.tribe.android.model.api.response.ErrorModel;

import io.reactivex.Observable;

public interface MvpView {

    void finishPage();

    void showLoading();

    void hideLoading();

    void showReputationGain(ErrorModel error);

    void showError(Throwable e, String errorMsg);

    @NonNull
    Observable<Boolean> requestPermissions(String... permissions);

    void showMsgRes(@StringRes int resId);

    void showMsg(String msg);
}
