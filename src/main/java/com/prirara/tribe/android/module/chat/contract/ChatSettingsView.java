/*
 * Declares the conversation settings actions that ChatSettingsPresenter implements: replacing the
 * cover from a local file, adding or removing a member, and muting or unmuting.
 */
package com.prirara.tribe.android.module.chat.contract;

import com.prirara.tribe.android.module.base.contract.Presenter;

/**
 * @desc 会话设置
 */
public interface ChatSettingsView extends Presenter {

    void updateConversationCover(String filePath, String conversationId);

    void addMember(String chatId);

    void deleteMember(String chatId);

    void muteConversation(String chatId);

    void unmuteConversation(String chatId);
}
