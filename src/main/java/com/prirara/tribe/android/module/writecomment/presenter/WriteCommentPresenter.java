/*
 * Operations the comment editor needs: tracking attached images and their uploads, publishing, and
 * saving, restoring or clearing one cached draft. Image positions are indexes into the list that
 * getImages returns.
 */
package com.prirara.tribe.android.module.writecomment.presenter;

import com.prirara.tribe.android.model.common.CommentItemModel;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writecomment.model.CommentDraft;

import io.reactivex.Observable;

import java.util.List;

public interface WriteCommentPresenter extends BasePresenter {

    boolean isEmpty();

    boolean isAllUploaded();

    Observable<CommentDraft> getCachedComment();

    List<CommentItemModel> getImages();

    boolean canAddImage();

    void addImage(String filePath);

    void removeImage(int position);

    void publishComment(String content);

    void saveDraft(String content);

    void clearCache();

    void retryUpload(int position);
}
