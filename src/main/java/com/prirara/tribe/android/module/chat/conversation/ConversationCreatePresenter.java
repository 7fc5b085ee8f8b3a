/*
 * Uploads a cover image, creates a conversation or updates one. Each is a single request bound to
 * the presenter's lifetime, with its result going to a ChatSettingView callback. Nothing here
 * links the upload to the create or update call, so the caller chains them.
 */
package com.prirara.tribe.android.module.chat.conversation;

import com.prirara.tribe.android.model.api.request.ChatCreateRequest;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.contract.ConversationCreateView;
import com.prirara.tribe.android.module.chat.view.ChatSettingView;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class ConversationCreatePresenter extends BasePresenter<ChatSettingView> implements ConversationCreateView {

    @Override
    public void uploadConversationCover(String localPath) {
        QiniuUploader.uploadUrl(localPath)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(remoteUrl -> view.onCoverUploaded(remoteUrl, localPath));
    }

    @Override
    public void createConversation(ChatCreateRequest chatCreateRequest) {
        api.createConversation(chatCreateRequest)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.onConversationCreated(result));
    }

    @Override
    public void updateConversation(ChatCreateRequest chatUpdateRequest, String conversationId) {
        api.updateConversation(chatUpdateRequest, conversationId)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.onConversationUpdated(result));
    }
}
