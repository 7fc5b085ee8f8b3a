/*
 * Write-screen view that can also display a Link's info or an error string.
 */
package com.prirara.tribe.android.module.writeblog.view2;

import com.prirara.tribe.android.model.blog.Link;

public interface LinkWriteView extends WriteBlogView {
    void showLinkInfo(Link event);
    void showError(String error);
}
