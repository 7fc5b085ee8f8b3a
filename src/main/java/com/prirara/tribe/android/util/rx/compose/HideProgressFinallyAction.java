/*
 * Makes the same hideProgress call as HideProgressAction. ProgressTransformer attaches this one
 * with doFinally on its Observable path, where showing is skipped for an already disposed
 * subscription.
 */
package com.prirara.tribe.android.util.rx.compose;

import com.prirara.tribe.android.module.base.view.LoadingView;

import io.reactivex.functions.Action;

final class HideProgressFinallyAction implements Action {

    private final LoadingView progressListener;

    private HideProgressFinallyAction(LoadingView progressListener) {
        this.progressListener = progressListener;
    }

    static Action of(LoadingView progressListener) {
        return new HideProgressFinallyAction(progressListener);
    }

    @Override
    public void run() {
        progressListener.hideProgress();
    }

}
