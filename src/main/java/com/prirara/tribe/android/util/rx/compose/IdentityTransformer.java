/*
 * Returns the Flowable or Observable it receives unchanged and adds no operators. Callers can
 * compose it wherever a ThreadTransformer is expected with no effect.
 */
package com.prirara.tribe.android.util.rx.compose;

import com.prirara.tribe.android.util.rx.compose.api.ThreadTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.reactivestreams.Publisher;

public class IdentityTransformer<T> implements ThreadTransformer<T> {

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream;
    }

}
