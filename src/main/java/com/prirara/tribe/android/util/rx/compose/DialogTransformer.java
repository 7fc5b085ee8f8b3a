/*
 * Shows a ContentView when a Flowable or Observable is subscribed. It hides the view through
 * doFinally, which runs once on completion, error or disposal.
 */
package com.prirara.tribe.android.util.rx.compose;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.module.base.view.ContentView;
import com.prirara.tribe.android.util.rx.compose.api.ThreadTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.reactivestreams.Publisher;

public class DialogTransformer<T> implements ThreadTransformer<T> {

    @NonNull private final ContentView dialogController;

    public DialogTransformer(@NonNull ContentView dialogController) {
        this.dialogController = dialogController;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // The Flowable path calls showContent with no disposal check and hides through
        // DismissDialogAction.
        return upstream
                .doOnSubscribe(disposable -> dialogController.showContent())
                .doFinally(DismissDialogAction.of(dialogController));
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .doOnSubscribe(disposable -> {
                    // The Observable path skips showing if the subscription was disposed before
                    // this callback ran.
                    if (!disposable.isDisposed()) {
                        dialogController.showContent();
                    }
                })
                .doFinally(DismissDialogFinallyAction.of(dialogController));
    }

}
