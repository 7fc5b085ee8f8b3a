/*
 * Chains three stages onto either stream type: RxTransformers.ioToMain, then withErrorToast for
 * the held MvpView, then withoutErrorLog. It is the only transformer here that adds the third
 * stage, and the view is the only state it holds.
 */
package com.prirara.tribe.android.util.rx.compose.impl;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.util.rx.RxTransformers;
import com.prirara.tribe.android.util.rx.compose.api.ThreadTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class SharedSchedulerTransformer<T> implements ThreadTransformer<T> {

	@NonNull
	private final MvpView provider;

	public SharedSchedulerTransformer(@NonNull MvpView provider) {
		this.provider = provider;
	}

	@Override
	public org.reactivestreams.Publisher<T> apply(Flowable<T> tflowable) {
		// Each compose wraps the previous result, so withoutErrorLog is outermost and sees
		// whatever withErrorToast passes downstream.
		return tflowable.compose(RxTransformers.ioToMain()).compose(RxTransformers.withErrorToast(provider)).compose(RxTransformers.withoutErrorLog());
	}

	@Override
	public ObservableSource<T> apply(Observable<T> tObservable) {
		return tObservable.compose(RxTransformers.ioToMain()).compose(RxTransformers.withErrorToast(provider))
				.compose(RxTransformers.withoutErrorLog());
	}
}
