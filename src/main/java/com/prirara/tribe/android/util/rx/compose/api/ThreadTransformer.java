/*
 * Combines both transformer types, so one object can go to compose() on a Flowable or an
 * Observable without changing the element type.
 */
package com.prirara.tribe.android.util.rx.compose.api;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;

public interface ThreadTransformer<T> extends FlowableTransformer<T, T>, ObservableTransformer<T, T> {

}
