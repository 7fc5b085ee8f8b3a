package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.base.view.MvpView;

/**
 * 描述: 聊天设置视图
 */
public interface ChatSettingView extends MvpView {

    /**
     * Shows the notice text with its creator's nickname.
     */
    void showNotice(String creatorNickName, String content);

    /**
     * Called when a setting row is tapped.
     */
    void onSettingClick(Conversation item);

    void onSettingLongClick(Conversation item);
}
