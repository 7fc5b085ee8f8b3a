/*
 * View for the edit screen; adds nothing beyond WriteBlogView.
 */
package com.prirara.tribe.android.module.writeblog.view;

public interface WriteBlogEditView extends WriteBlogView {

}
