/*
 * Brackets a Flowable or Observable with an MvpView's loading state. It calls showLoading on
 * subscribe and hideLoading from a doFinally action after completion, error or disposal. Each
 * subscription gets its own show and hide pair.
 */
package com.prirara.tribe.android.util.rx.compose;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.util.rx.compose.api.ThreadTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.reactivestreams.Publisher;

public class LoadingTransformer<T> implements ThreadTransformer<T> {

    @NonNull
    private final MvpView loadingController;

    public LoadingTransformer(@NonNull MvpView loadingController) {
        this.loadingController = loadingController;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // The Flowable path shows unconditionally and hides through HideLoadingAction.
        return upstream
                .doOnSubscribe(disposable -> loadingController.showLoading())
                .doFinally(HideLoadingAction.of(loadingController));
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .doOnSubscribe(disposable -> {
                    // The Observable path skips showLoading when the subscription was disposed
                    // before this callback ran, then hides through HideLoadingFinallyAction.
                    if (!disposable.isDisposed()) {
                        loadingController.showLoading();
                    }
                })
                .doFinally(HideLoadingFinallyAction.of(loadingController));
    }

}
