package com.prirara.tribe.android.module.base.mvp;

/**
 * The presenter type of the account contracts (the same lifecycle as base.presenter.Presenter).
 */
public interface BasePresenter extends com.prirara.tribe.android.module.base.presenter.BasePresenter {
}
