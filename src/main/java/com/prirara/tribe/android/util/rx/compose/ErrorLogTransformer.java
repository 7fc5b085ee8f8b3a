/*
 * Turns an error from a Flowable or Observable into plain completion, logging it through LogUtil
 * first when asked. Subscribers see the items emitted so far and then onComplete.
 */
package com.prirara.tribe.android.util.rx.compose;

import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.rx.compose.api.ThreadTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.reactivestreams.Publisher;

public class ErrorLogTransformer<T> implements ThreadTransformer<T> {

    private final boolean logErrors;

    public ErrorLogTransformer(boolean logErrors) {
        this.logErrors = logErrors;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // doOnError must sit before onErrorResumeNext. Placed after it, the error would already be
        // replaced by an empty stream and never logged.
        return upstream
                .doOnError(e -> {
                    if (logErrors) {
                        LogUtil.error("", e);
                    }
                })
                .onErrorResumeNext(Flowable.empty());
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .doOnError(throwable -> {
                    if (logErrors) {
                        LogUtil.error("", throwable);
                    }
                })
                .onErrorResumeNext(Observable.empty());
    }

}
