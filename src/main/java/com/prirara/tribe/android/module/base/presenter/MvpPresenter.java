package com.prirara.tribe.android.module.base.presenter;

/**
 * The presenter type of the personal screens (the same lifecycle as Presenter).
 */
public interface MvpPresenter extends BasePresenter {
}
