/*
 * Reports a Flowable or Observable error to an MvpView through showError, together with a fixed
 * tag, without consuming the error.
 */
package com.prirara.tribe.android.util.rx.compose;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.util.rx.compose.api.ThreadTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.reactivestreams.Publisher;

public class ErrorTransformer<T> implements ThreadTransformer<T> {

    @NonNull
    private final MvpView errorController;

    /**
     * May be null, as withErrorToast passes it. It is sent unchanged with every error.
     */
    private final String errorTag;

    public ErrorTransformer(@NonNull MvpView errorController, String errorTag) {
        this.errorController = errorController;
        this.errorTag = errorTag;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // doOnError leaves the error flowing downstream, so subscribers still need their own
        // onError handling.
        return upstream
                .doOnError(throwable -> this.errorController.showError(throwable, errorTag));
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .doOnError(throwable -> errorController.showError(throwable, errorTag));
    }

}
