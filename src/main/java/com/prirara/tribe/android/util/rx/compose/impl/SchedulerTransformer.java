/*
 * Applies RxTransformers.withLoadingOnMain and then RxTransformers.loading, both built from the
 * same MvpView. It differs from FlowSchedulerTransformer only in the first stage.
 */
package com.prirara.tribe.android.util.rx.compose.impl;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.util.rx.RxTransformers;
import com.prirara.tribe.android.util.rx.compose.api.ThreadTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class SchedulerTransformer<T> implements ThreadTransformer<T> {

	@NonNull
	private final MvpView provider;

	public SchedulerTransformer(@NonNull MvpView provider) {
		this.provider = provider;
	}

	@Override
	public org.reactivestreams.Publisher<T> apply(Flowable<T> tflowable) {
		// loading is composed last, so it wraps the withLoadingOnMain result. Keep both overloads
		// in the same order.
		return tflowable.compose(RxTransformers.withLoadingOnMain(provider)).compose(RxTransformers.loading(provider));
	}

	@Override
	public ObservableSource<T> apply(Observable<T> tObservable) {
		return tObservable.compose(RxTransformers.withLoadingOnMain(provider)).compose(RxTransformers.loading(provider));
	}
}
