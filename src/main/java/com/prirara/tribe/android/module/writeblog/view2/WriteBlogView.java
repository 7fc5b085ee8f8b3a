/*
 * View methods the write screens share: set the draft key and type, expose the list adapter,
 * scroll to a row, open the text style dialog for a block, and display a Blog as a link or blog
 * draft.
 */
package com.prirara.tribe.android.module.writeblog.view2;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.module.base.view.MvpView;

import me.drakeet.multitype.MultiTypeAdapter;

public interface WriteBlogView extends MvpView {

    void setDraftKey(String draftKey, String type);

    MultiTypeAdapter getAdapter();

    void scrollTo(int position);

    void showTextStyleDialog(BlogContent blogContent);

    void showLinkDraft(Blog draft);

    void showBlogDraft(Blog draft);
}
