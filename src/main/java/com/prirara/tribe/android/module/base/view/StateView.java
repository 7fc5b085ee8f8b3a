/*
 * Error, network-error and loading state screens. As a LoadSir reload listener, it also receives
 * reload requests.
 */
package com.prirara.tribe.android.module.base.view;

import com.kingja.loadsir.callback.Callback;

public interface StateView extends Callback.OnReloadListener {

    void showErrorState();

    void showNetworkError();

    void showLoadingState();
}
