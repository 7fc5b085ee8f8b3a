/*
 * Action that calls hideProgress on the LoadingView given to of. ProgressTransformer attaches it
 * with doFinally on its Flowable path, so it runs after completion, error or disposal.
 */
package com.prirara.tribe.android.util.rx.compose;

import com.prirara.tribe.android.module.base.view.LoadingView;

import io.reactivex.functions.Action;

final class HideProgressAction implements Action {

    private final LoadingView progressListener;

    private HideProgressAction(LoadingView progressListener) {
        this.progressListener = progressListener;
    }

    static Action of(LoadingView progressListener) {
        return new HideProgressAction(progressListener);
    }

    @Override
    public void run() {
        progressListener.hideProgress();
    }

}
