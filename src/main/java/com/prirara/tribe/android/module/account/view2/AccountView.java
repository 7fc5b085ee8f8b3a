/*
 * Adds no methods to MvpView; it only names a view type.
 */
package com.prirara.tribe.android.module.account.view2;

import com.prirara.tribe.android.module.base.view.MvpView;

public interface AccountView extends MvpView {
}
