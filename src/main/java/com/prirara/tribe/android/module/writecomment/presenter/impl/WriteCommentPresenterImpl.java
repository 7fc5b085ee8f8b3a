/*
 * Drives the write-comment screen around one post and an optional parent comment. Images are
 * compressed, appended to a shared list, uploaded, and marked with a status: 1 uploading, 2
 * uploaded, 3 failed. The view is told which index changed. Publishing sends the text plus the
 * uploaded image URLs, then updates the view, the post's count and the event bus. Drafts keep only
 * uploaded images and are stored under one cache key that is checked against the post and parent
 * when restored.
 */
package com.prirara.tribe.android.module.writecomment.presenter.impl;

import android.text.TextUtils;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.model.api.request.CommentRequest;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.common.CommentItemModel;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.writecomment.model.CommentDraft;
import com.prirara.tribe.android.module.writecomment.event.CommentPublishedEvent;
import com.prirara.tribe.android.module.writecomment.presenter.WriteCommentPresenter;
import com.prirara.tribe.android.module.writecomment.view.WriteCommentView;
import com.prirara.tribe.android.util.AnalyticsUtil;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WriteCommentPresenterImpl
        extends BasePresenter<WriteCommentView> implements WriteCommentPresenter {

    /**
     * Returned as-is by getImages, so the adapter's positions and the view notifications all index
     * into this one list.
     */
    private final List<CommentItemModel> images = new ArrayList<>();
    private final Blog post;
    private final Comment parentComment;

    public WriteCommentPresenterImpl(Blog post, Comment parentComment) {
        this.post = post;
        this.parentComment = parentComment;
    }

    @Override
    public List<CommentItemModel> getImages() {
        return images;
    }

    @Override
    public void publishComment(String content) {

        CommentRequest request = new CommentRequest();
        // A null parent id marks a top-level comment.
        request.parentId = parentComment != null ? parentComment.id : null;
        request.content = new ArrayList<>();

        BlogContent textContent = new BlogContent();
        textContent.type = "text";
        textContent.data = content;
        request.content.add(textContent);

        // Text always comes first, followed by the uploaded images in list order. Images still
        // uploading or failed are left out of the request.
        for (CommentItemModel item : images) {
            // 2: uploaded
            if (item.uploadStatus == 2) {
                BlogContent biuContent = new BlogContent();
                biuContent.type = "image";
                biuContent.data = item.imageUrl;
                request.content.add(biuContent);
            }
        }

        AnalyticsUtil.trackEventSimple("PUBLISH_COMMENT");
        api.comment(post.id, request)
                .doOnNext(blogResponse -> {
                    for (CommentItemModel item : images) {
                        // Runs on each response before the subscriber and deletes the local file
                        // of every attached image, uploaded or not.
                        new File(item.getFilePath()).delete();
                    }
                })
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(comment -> {
                    comment.author = UserSession.getCurrentMember();
                    view.showPublishedComment(comment);

                    // Mutates the shared Blog, and the event below carries that same instance.
                    post.commentsCount++;

                    CommentPublishedEvent event =
                            new CommentPublishedEvent(post, comment,
                                    parentComment == null ? null : parentComment.author);
                    RxBusHolder.getBus().post(event);
                });
    }

    /**
     * 上传图片
     */
    @Override
    public void addImage(String path) {

        // The compressed file, not the picked one, is what gets stored, shown and uploaded.
        LevelDrawables.compressImage(new File(path), file -> {
            addImageFromPath(file.getPath());
        });
    }

    @Override
    public void retryUpload(int position) {
        CommentItemModel item = images.get(position);
        // 1: uploading
        item.uploadStatus = 1;
        view.notifyItemChanged(position);

        uploadImage(item);
    }

    private void addImageFromPath(String path) {
        CommentItemModel item = new CommentItemModel(path);
        images.add(item);

        // The new item is always last, so its index is size - 1.
        view.notifyItemInserted(images.size() - 1);
        uploadImage(item);
    }

    private void uploadImage(CommentItemModel item) {
        QiniuUploader.uploadUrl(item.getFilePath())
                .compose(RxTransformers.withLoadingDelayed(view))
                .compose(bindUntilDestroy())
                .subscribe(url -> {
                    // 2: uploaded
                    item.uploadStatus = 2;
                    item.imageUrl = url;

                    // The index is looked up when the upload finishes, because removals may have
                    // shifted the item since it started.
                    view.notifyItemChanged(images.indexOf(item));
                }, throwable -> {
                    // 3: upload failed
                    item.uploadStatus = 3;
                    view.notifyItemChanged(images.indexOf(item));
                });
    }

    /**
     * 删除图片
     */
    @Override
    public void removeImage(int position) {
        // The local file is deleted after the row is removed.
        CommentItemModel item = images.remove(position);
        view.notifyItemRemoved(position);
        new File(item.getFilePath()).delete();
    }

    @Override
    public boolean canAddImage() {
        // Allows at most 6 images: adding is possible at 0 to 5 and refused at 6.
        return images.size() < 6;
    }

    @Override
    public boolean isEmpty() {
        return CollectionUtils.isEmpty(images);
    }

    @Override
    public boolean isAllUploaded() {
        // An empty list counts as all uploaded; otherwise a single item not in status 2 gives
        // false.
        if (!CollectionUtils.isEmpty(images)) {
            for (CommentItemModel item : images) {
                // 2: uploaded
                if (item.uploadStatus != 2) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void saveDraft(String content) {
        CommentDraft commentDraft = new CommentDraft();
        commentDraft.postId = post.id;
        commentDraft.parentComment = parentComment;
        commentDraft.content = content;
        commentDraft.images = new ArrayList<>();
        // Only uploaded images are kept, so a restored draft never holds pending or failed
        // uploads.
        for (CommentItemModel item : images) {
            // 2: uploaded
            if (item.uploadStatus == 2) {
                commentDraft.images.add(item);
            }
        }

        // Every draft is stored under this same key, whatever post it belongs to.
        JalveVanApplication.getCache().put("write_comment_cache", commentDraft);
    }

    @Override
    public Observable<CommentDraft> getCachedComment() {
        return Observable.<CommentDraft>create(e -> {
            CommentDraft commentDraft =
                    JalveVanApplication.getCache().get("write_comment_cache", CommentDraft.class);// 获取缓存
            if (commentDraft != null) {
                // The draft matches only when the post id is the same and the parent comments are
                // both null or are equal.
                if (TextUtils.equals(post.id, commentDraft.postId) && ((parentComment == null
                        && commentDraft.parentComment == null)
                        || (parentComment != null && parentComment.equals(
                        commentDraft.parentComment)))) {
                    if (!e.isDisposed()) {
                        e.onNext(commentDraft);
                    }
                } else {
                    // A draft for another post or parent has its local image files deleted, but
                    // the cache entry itself is left in place.
                    if (!CollectionUtils.isEmpty(commentDraft.images)) {
                        for (CommentItemModel item : commentDraft.images) {
                            new File(item.getFilePath()).delete();
                        }
                    }
                }
            }

            // Completes after at most one emitted draft, or with none when nothing matching is
            // cached.
            if (!e.isDisposed()) {
                e.onComplete();
            }
        })
                .compose(RxTransformers.ioToMain())
                // Appended to the current list on the main thread, not a replacement.
                .doOnNext(commentDraft -> images.addAll(commentDraft.images))
                .compose(bindUntilDestroy());
    }

    @Override
    public void clearCache() {
        // Drops the cached draft under the shared key.
        JalveVanApplication.getCache().remove("write_comment_cache");
    }
}
