/*
 * Contract a write-blog screen fulfils for its presenter. It covers content queries, text and
 * style editing, selection and cursor control, and showing posts, sections, attachments and link
 * previews. It extends BasePresenter, and the edit, post and preview views extend it.
 */
package com.prirara.tribe.android.module.writeblog.view;

import com.prirara.tribe.android.model.api.request.Attachment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.data.BlogTitleHint;
import com.prirara.tribe.android.module.writeblog.cache.BlogCacheModel;
import com.prirara.tribe.android.model.blog.BlogContent;

import java.util.ArrayList;

public interface WriteBlogView extends BasePresenter {

    boolean isContentEmpty();

    /**
     * Items are typed as Object, so callers must check the type of each element.
     */
    ArrayList<Object> getSelectedItems();

    BlogTitleHint getBlogTitleHint();

    ArrayList<BlogContent> getBlogPosts();

    void cycleTextSize();

    void editTextStyle();

    /**
     * The upload state of the first image still uploading (1) or failed (3), else 2.
     */
    int getImageUploadState();

    /**
     * The total trimmed length of the non-blank text blocks.
     */
    int getTextLength();

    void setSelectionRange(int start, int end);

    void setCursorRange(int start, int end);

    void showTag(String tag);

    void showUrl(String url);

    void showMessage(String message);

    void showPost(BlogContent blogPost);

    void removePost(BlogContent blogPost);

    void showSection(BlogCacheModel sectionModel);

    void showStyleAt(int position);

    void hideStyleAt(int position);

    void selectItem(int position);

    void deselectItem(int position);

    void setTitle(String title);

    /**
     * Works with showSection on BlogCacheModel; findSection locates a section by its timestamp.
     */
    BlogCacheModel findSection(long timestamp);

    void addAttachment(Attachment attachment);

    void showAttachment(String pathUrl, Attachment attachment);

    void showLinkPreview(String kFeedComponentTypeLink, String html);

}
