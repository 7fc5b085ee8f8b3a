/*
 * Callbacks the blog detail screen offers its rows: opening links, profiles, keyword searches and
 * comment threads, sharing, image viewing, and comment actions such as reply, like and delete.
 */
package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.common.BlogDetailResult;

import java.util.ArrayList;

public interface BlogDetailView {
    void openPostLink();
    void openAuthorProfile();
    void toggleFollowAuthor();

    void sharePost();
    void onTextLinkClicked(BlogDetailResult result);
    void showImages(ArrayList<String> images, int pos, String from);
    /**
     * Comment row taps, by their callers: onCommentItemClicked = the row, replyToComment = its text
     * (reply to it), onCommentReplyClicked = the footer's reply button.
     */
    void onCommentItemClicked(Comment comment);
    void replyToComment(Comment comment);
    void onCommentReplyClicked(Comment comment);

    void openMemberProfile(String memberId);
    void searchKeyword(String keyword);
    /**
     * Takes only an id, unlike the other comment callbacks, which receive the whole Comment.
     */
    void openCommentThread(String commentId);

    void onReplyClicked(Comment comment);
    void onCommentLikeClicked(Comment comment);
    void onCommentDeleteClicked(Comment comment);
    void onImageLongClicked(String url, String title);
    void onImageClicked(String tag, String path);
}
