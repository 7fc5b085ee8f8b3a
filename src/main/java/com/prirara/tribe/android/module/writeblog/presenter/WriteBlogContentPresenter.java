/*
 * Plain presenter for the blog edit view with no members of its own beyond BasePresenter.
 */
package com.prirara.tribe.android.module.writeblog.presenter;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogBaseView;
import com.prirara.tribe.android.module.writeblog.view2.BlogEditView;

public class WriteBlogContentPresenter extends BasePresenter<BlogEditView> implements WriteBlogBaseView {
}
