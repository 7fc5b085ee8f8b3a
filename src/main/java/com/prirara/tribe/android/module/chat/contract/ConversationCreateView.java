/*
 * Declares a cover upload from a local path plus create and update calls that share the
 * ChatCreateRequest type; ConversationCreatePresenter implements it.
 */
package com.prirara.tribe.android.module.chat.contract;

import com.prirara.tribe.android.model.api.request.ChatCreateRequest;
import com.prirara.tribe.android.module.base.contract.Presenter;

/**
 * @desc 创建会话
 */
public interface ConversationCreateView extends Presenter {

    void uploadConversationCover(String localPath);

    void createConversation(ChatCreateRequest data);

    void updateConversation(ChatCreateRequest data, String conversationId);
}
