/*
 * Progress indicator and refreshing-state controls that a presenter can drive.
 */
package com.prirara.tribe.android.module.base.view;

public interface LoadingView {

    void showProgress();

    void hideProgress();

    void setRefreshing(boolean isRefreshing);
}
