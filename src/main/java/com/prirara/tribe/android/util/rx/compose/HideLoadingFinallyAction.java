/*
 * Holds the MvpView given to the of factory and calls hideLoading on it when run.
 * LoadingTransformer hands it to doFinally on its Observable path, so it fires once after
 * completion, error or disposal.
 */
package com.prirara.tribe.android.util.rx.compose;

import com.prirara.tribe.android.module.base.view.MvpView;

import io.reactivex.functions.Action;

/**
 * Same hideLoading call as HideLoadingAction, used with doFinally.
 */
final class HideLoadingFinallyAction implements Action {

    private final MvpView loadingController;

    private HideLoadingFinallyAction(MvpView loadingController) {
        this.loadingController = loadingController;
    }

    static Action of(MvpView loadingController) {
        return new HideLoadingFinallyAction(loadingController);
    }

    @Override
    public void run() {
        loadingController.hideLoading();
    }

}
