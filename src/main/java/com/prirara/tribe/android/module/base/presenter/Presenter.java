package com.prirara.tribe.android.module.base.presenter;

/**
 * The presenter lifecycle, driven by the attached activity or fragment. Every presenter
 * interface of the app extends this one; presenter/impl/BasePresenter implements it.
 */
public interface Presenter {

    /**
     * These mirror the host's lifecycle callbacks of the same names.
     */
    void create();

    void start();

    void resume();

    void pause();

    void stop();

    void destroy();
}
