/*
 * MVP view contract for link editing; it adds no methods of its own.
 */
package com.prirara.tribe.android.module.writeblog.view2;

import com.prirara.tribe.android.module.base.view.MvpView;

public interface LinkEditView extends MvpView {

}
