/*
 * Applies two stages to either stream type, both built from the same MvpView:
 * RxTransformers.withLoadingDelayed first, then RxTransformers.loading. Neither apply method keeps
 * state besides the view.
 */
package com.prirara.tribe.android.util.rx.compose.impl;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.util.rx.RxTransformers;
import com.prirara.tribe.android.util.rx.compose.api.ThreadTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class FlowSchedulerTransformer<T> implements ThreadTransformer<T> {

	@NonNull
	private final MvpView provider;

	public FlowSchedulerTransformer(@NonNull MvpView provider) {
		this.provider = provider;
	}

	@Override
	public org.reactivestreams.Publisher<T> apply(Flowable<T> tflowable) {
		// Order matters: loading wraps the stream that withLoadingDelayed returns, so it is the
		// outer stage. The Observable overload below uses the same chain.
		return tflowable.compose(RxTransformers.withLoadingDelayed(provider)).compose(RxTransformers.loading(provider));
	}

	@Override
	public ObservableSource<T> apply(Observable<T> tObservable) {
		return tObservable.compose(RxTransformers.withLoadingDelayed(provider)).compose(RxTransformers.loading(provider));
	}
}
