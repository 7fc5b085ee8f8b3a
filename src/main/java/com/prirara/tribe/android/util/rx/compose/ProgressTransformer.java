/*
 * Shows a LoadingView's progress when a Flowable or Observable is subscribed. It hides the
 * progress from a doFinally action, which runs once after completion, error or disposal. Each
 * subscription gets its own pair.
 */
package com.prirara.tribe.android.util.rx.compose;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.module.base.view.LoadingView;
import com.prirara.tribe.android.util.rx.compose.api.ThreadTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.reactivestreams.Publisher;

public class ProgressTransformer<T> implements ThreadTransformer<T> {

    @NonNull private final LoadingView progressListener;

    public ProgressTransformer(@NonNull LoadingView progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // The Flowable path shows without a disposal check, and hiding uses HideProgressAction.
        return upstream
                .doOnSubscribe(disposable -> progressListener.showProgress())
                .doFinally(HideProgressAction.of(progressListener));
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .doOnSubscribe(disposable -> {
                    // The Observable path skips showProgress when already disposed, and hiding
                    // uses HideProgressFinallyAction.
                    if (!disposable.isDisposed()) {
                        progressListener.showProgress();
                    }
                })
                .doFinally(HideProgressFinallyAction.of(progressListener));
    }

}
