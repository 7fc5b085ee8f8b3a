/*
 * Plain blog editor on BaseWriteBlogActivity: it supplies WriteBlogExtraPresenter and a blog hint,
 * opens no input dialog, and passes every post through validatePost unchanged, so no type-specific
 * check blocks submission.
 */
package com.prirara.tribe.android.module.writeblog;

import android.support.annotation.Nullable;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.api.request.Attachment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogPreviewView;
import com.prirara.tribe.android.module.writeblog.presenter.WriteBlogExtraPresenter;
import com.prirara.tribe.android.module.writeblog.view2.DiscussionWriteView;
import com.prirara.tribe.android.util.ResourceUtil;

public class WriteNormalBlogActivity extends BaseWriteBlogActivity<WriteBlogPreviewView> implements DiscussionWriteView {

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return createNormalPresenter();
    }

    @Nullable
    protected WriteBlogPreviewView createNormalPresenter() {
        return new WriteBlogExtraPresenter();
    }

    @Override
    protected void initData() {
        presenter.showUrl(ResourceUtil.getString(R.string.blog_hint));
        super.initData();
    }

    /**
     * Empty because this editor asks for no extra input through a dialog.
     */
    @Override
    protected void showInputDialog() {

    }

    @Override
    protected Attachment validatePost(Attachment post) {
        return post;
    }
}
