package com.prirara.tribe.android.module.base.presenter;

/**
 * The presenter type of fragments and module contracts (the same lifecycle as Presenter).
 */
public interface BasePresenter extends Presenter {
}
