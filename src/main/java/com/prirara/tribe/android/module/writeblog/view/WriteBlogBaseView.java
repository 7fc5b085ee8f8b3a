/*
 * Empty marker type that adds nothing beyond what BasePresenter declares.
 */
package com.prirara.tribe.android.module.writeblog.view;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface WriteBlogBaseView extends BasePresenter {

}
