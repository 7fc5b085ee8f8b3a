/*
 * Calls refreshList on a ListView each time a Flowable or Observable is subscribed and adds
 * nothing else to the stream. Items, errors and completion pass through untouched.
 */
package com.prirara.tribe.android.util.rx.compose;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.module.base.view.ListView;
import com.prirara.tribe.android.util.rx.compose.api.ThreadTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.reactivestreams.Publisher;

public class RequestTransformer<T> implements ThreadTransformer<T> {

    @NonNull
    private final ListView requestListener;

    public RequestTransformer(@NonNull ListView requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // No matching call runs on termination, unlike the loading and progress transformers.
        return upstream
                .doOnSubscribe(disposable -> requestListener.refreshList());
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .doOnSubscribe(disposable -> {
                    // The Observable path skips refreshList when the subscription was already
                    // disposed.
                    if (!disposable.isDisposed()) {
                        requestListener.refreshList();
                    }
                });
    }

}
