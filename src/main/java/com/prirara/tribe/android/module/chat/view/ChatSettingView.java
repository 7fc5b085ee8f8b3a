package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.base.view.MvpView;

/**
 * 描述: 聊天设置视图
 */
public interface ChatSettingView extends MvpView {

    /**
     * The picked cover has been uploaded to coverUrl from localPath.
     */
    void onCoverUploaded(String coverUrl, String localPath);

    void onConversationCreated(Conversation item);

    void onConversationUpdated(Conversation item);
}
