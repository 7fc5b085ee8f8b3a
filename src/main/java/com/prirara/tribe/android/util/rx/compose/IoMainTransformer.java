/*
 * Subscribes the upstream on the io scheduler and delivers its items and terminal events on the
 * Android main thread.
 */
package com.prirara.tribe.android.util.rx.compose;

import com.prirara.tribe.android.util.rx.compose.api.ThreadTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class IoMainTransformer<T> implements ThreadTransformer<T> {

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // subscribeOn affects the source wherever it sits in the chain, so placing it after
        // observeOn still runs the upstream work on io.
        return upstream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
