/*
 * Preview variant that declares nothing beyond what WriteBlogView requires.
 */
package com.prirara.tribe.android.module.writeblog.view;

public interface WriteBlogPreviewView extends WriteBlogView {

}
