package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.common.BlogDetailResult;

import java.util.ArrayList;

/**
 * Callbacks from the blog detail logic to its screen.
 */
public interface BlogDetailView {
    void showLoading2();
    void hideLoading2();
    void showEmpty2();

    void showError();
    void showBlogDetail(BlogDetailResult result);
    /**
     * pos indexes into images, and images is expected to be the list from
     * BlogDetailMapper.getImageUrls.
     */
    void showImages(ArrayList<String> images, int pos, String from);
    /**
     * Comment row taps, by their callers: onCommentAdded = the row, onCommentDeleted = its text
     * (reply to it), onCommentLiked = the footer's reply button.
     */
    void onCommentAdded(Comment comment);
    void onCommentDeleted(Comment comment);
    void onCommentLiked(Comment comment);

    void showToastMessage(String msg);
    void showDialogMessage(String msg);
    void showAlertMessage(String msg);

    void onReplyClicked(Comment comment);
    void onCommentClicked(Comment comment);
    void onCommentReported(Comment comment);
    void onLinkClicked(String url, String title);
    void onImageClicked(String tag, String path);
}
