/*
 * Adapts a ProgressBar to an RxJava Consumer, so that each value a stream emits becomes the bar's
 * current progress.
 */
package com.prirara.tribe.android.module.base;

import android.widget.ProgressBar;

import io.reactivex.functions.Consumer;

final class ProgressBarConsumer implements Consumer {

    private final ProgressBar progressBar;

    private ProgressBarConsumer(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    static Consumer create(ProgressBar progressBar) {
        return new ProgressBarConsumer(progressBar);
    }

    @Override
    public void accept(Object o) {
        // An item that is not an Integer throws ClassCastException here.
        progressBar.setProgress((Integer) o);
    }
}
