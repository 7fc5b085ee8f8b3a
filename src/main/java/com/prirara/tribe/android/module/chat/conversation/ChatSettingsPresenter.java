/*
 * Sends conversation settings requests through the API and reports each result to a
 * ChatSessionView callback. A cover change takes two steps: the local file is uploaded with
 * QiniuUploader, and the returned URL is then sent as the new cover. Member add and delete each
 * send a one-element list holding the current user's id. Every chain is tied to the presenter's
 * lifetime by bindUntilDestroy.
 */
package com.prirara.tribe.android.module.chat.conversation;

import com.prirara.tribe.android.model.api.request.AddMembersRequest;
import com.prirara.tribe.android.model.api.request.ConversationCoverRequest;
import com.prirara.tribe.android.model.api.request.DeleteMembersRequest;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.contract.ChatSettingsView;
import com.prirara.tribe.android.module.chat.view.ChatSessionView;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.ArrayList;

public class ChatSettingsPresenter extends BasePresenter<ChatSessionView> implements ChatSettingsView {

    @Override
    public void updateConversationCover(String filePath, String conversationId) {
        QiniuUploader.uploadUrl(filePath)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(url -> {
                    ConversationCoverRequest data = new ConversationCoverRequest();
                    data.cover = url;
                    api.updateConversationCover(data, conversationId)
                            .compose(RxTransformers.withLoadingOnIo(view))
                            .compose(bindUntilDestroy())
                            .subscribe(result -> view.onSessionClick(result));
                });
    }

    @Override
    public void addMember(String conversationId) {
        // The request lists only the current user's id, whatever conversationId is passed, so
        // UserSession.getCurrentUser must return a user or a NullPointerException follows.
        AddMembersRequest params = new AddMembersRequest();
        params.memberIds = new ArrayList<>();
        params.memberIds.add(UserSession.getCurrentUser().id);
        api.addMembers(params, conversationId)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.showChats(result.participants));
    }

    @Override
    public void deleteMember(String conversationId) {
        DeleteMembersRequest params = new DeleteMembersRequest();
        params.memberIds = new ArrayList<>();
        params.memberIds.add(UserSession.getCurrentUser().id);
        api.deleteMembers(params, conversationId)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.showFriends(result.participants));
    }

    @Override
    public void muteConversation(String conversationId) {
        // Mute and unmute use withLoadingOnMain, unlike the other calls here, and both report
        // through onSessionLongClick.
        api.muteConversation(conversationId)
                .compose(RxTransformers.withLoadingOnMain(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.onSessionLongClick(result));
    }

    @Override
    public void unmuteConversation(String conversationId) {
        api.unmuteConversation(conversationId)
                .compose(RxTransformers.withLoadingOnMain(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.onSessionLongClick(result));
    }
}
