/*
 * Marker view contract for the logout screen that adds nothing to MvpView.
 */
package com.prirara.tribe.android.module.personal.view;

import com.prirara.tribe.android.module.base.view.MvpView;

public interface LogoutView extends MvpView {
}
