/*
 * Write-screen view with nothing beyond the shared WriteBlogView methods.
 */
package com.prirara.tribe.android.module.writeblog.view2;

public interface BlogWriteView extends WriteBlogView {

}
