package com.prirara.tribe.android.module.base.contract;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

/**
 * The presenter type of the chat contracts (the same lifecycle as base.presenter.Presenter).
 */
public interface Presenter extends BasePresenter {
}
