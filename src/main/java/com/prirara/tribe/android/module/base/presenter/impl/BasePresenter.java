/*
 * Base presenter that holds its view and the shared API client, and republishes its screen's
 * lifecycle as events on a BehaviorSubject. The screen calls create through destroy, and each call
 * emits the matching LifecycleEvent. Rx streams composed with bindUntilEvent or bindUntilDestroy
 * end when that event is emitted. destroy also takes the presenter off the event bus if it was
 * registered.
 */
package com.prirara.tribe.android.module.base.presenter.impl;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.client.JalveVanApi;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.JalveVanDialogFragment;
import com.prirara.tribe.android.module.base.JalveVanFragment;
import com.prirara.tribe.android.module.base.lifecycle.LifecycleEvent;
import com.prirara.tribe.android.module.base.presenter.Presenter;
import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.util.RxBusHolder;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

public abstract class BasePresenter<V extends MvpView> implements Presenter,
        com.prirara.tribe.android.module.base.presenter.BasePresenter {

    protected V               view;
    /**
     * Being a BehaviorSubject, it hands a new subscriber the latest lifecycle event as well as
     * later ones.
     */
    private final io.reactivex.subjects.BehaviorSubject<LifecycleEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Obtained from ApiClient once, when the presenter is constructed.
     */
    protected final    JalveVanApi    api              = ApiClient.getApi();

    /**
     * Throws RuntimeException for a null view, or for a view that is none of the three base screen
     * classes. The field is assigned before the checks run.
     */
    public final void attachView(V mvpView) {
        this.view = mvpView;
        if (view == null) {
            throw new RuntimeException("mView cant be null");
        }

        if (view instanceof JalveVanActivity || view instanceof JalveVanFragment || view instanceof JalveVanDialogFragment) {

        } else {
            throw new RuntimeException("mView must be extends JalveVanActivity or JalveVanFragment or JalveVanDialogFragment");
        }
    }

    @Override
    public void create() {
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    @Override
    public void start() {
        lifecycleSubject.onNext(LifecycleEvent.START);
    }

    @Override
    public void resume() {
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
    }

    @Override
    public void pause() {
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
    }

    @Override
    public void stop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
    }

    /**
     * DESTROY is emitted first, so streams bound until destroy end before bus cleanup.
     * Unregistering happens only if the bus reports this presenter as registered.
     */
    @Override
    public void destroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        if (RxBusHolder.getBus().hasRegistered(this)) {
            RxBusHolder.getBus().unregister(this);
        }
    }

    /**
     * The returned transformer ends the upstream once the subject emits the given event.
     */
    public final <T> LifecycleTransformer<T> bindUntilEvent(LifecycleEvent event) {
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event);
    }

    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(LifecycleEvent.DESTROY);
    }
}
