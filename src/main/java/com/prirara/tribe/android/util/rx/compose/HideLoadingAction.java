package com.prirara.tribe.android.util.rx.compose;

import com.prirara.tribe.android.module.base.view.MvpView;

import io.reactivex.functions.Action;

/**
 * Action that calls hideLoading on the controller; used with the Flowable path.
 */
final class HideLoadingAction implements Action {

    private final MvpView loadingController;

    private HideLoadingAction(MvpView loadingController) {
        this.loadingController = loadingController;
    }

    static Action of(MvpView loadingController) {
        return new HideLoadingAction(loadingController);
    }

    @Override
    public void run() {
        loadingController.hideLoading();
    }

}
