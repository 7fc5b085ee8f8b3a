/*
 * Adds only a way to report a failed post with a message.
 */
package com.prirara.tribe.android.module.writeblog.view;

public interface WriteBlogPostView extends WriteBlogView {

    void showPostError(String message);

}
