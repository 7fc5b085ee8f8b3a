/*
 * Binds the shared blog editor presenter to the discussion write view; all behaviour is inherited
 * unchanged.
 */
package com.prirara.tribe.android.module.writeblog.presenter;

import com.prirara.tribe.android.module.writeblog.view.WriteBlogPreviewView;
import com.prirara.tribe.android.module.writeblog.view2.DiscussionWriteView;

public class WriteBlogExtraPresenter extends AbstractWriteBlogPresenter<DiscussionWriteView> implements WriteBlogPreviewView {
}
