/*
 * Binds the shared blog editor presenter to the blog write view, adding no members of its own.
 */
package com.prirara.tribe.android.module.writeblog.presenter;

import com.prirara.tribe.android.module.writeblog.view.WriteBlogEditView;
import com.prirara.tribe.android.module.writeblog.view2.BlogWriteView;

public class WriteBlogDefaultPresenter extends AbstractWriteBlogPresenter<BlogWriteView> implements WriteBlogEditView {
}
