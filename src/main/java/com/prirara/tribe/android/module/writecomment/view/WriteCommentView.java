/*
 * Callbacks the comment presenter uses to refresh image rows by position and to show the comment
 * once it is published.
 */
package com.prirara.tribe.android.module.writecomment.view;

import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.module.base.view.MvpView;

public interface WriteCommentView extends MvpView {

    void notifyItemChanged(int position);

    void notifyItemInserted(int position);

    void notifyItemRemoved(int position);

    void showPublishedComment(Comment comment);
}
