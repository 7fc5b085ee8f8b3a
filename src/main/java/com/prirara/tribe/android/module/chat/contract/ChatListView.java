/*
 * Declares the chat list presenter that ChatListPresenter implements. It loads the user's chats
 * into one shared Items list, reads that list back sorted, mutes or unmutes a chat and edits
 * single positions. Its two RxBus @Subscribe handlers refresh unread counts.
 */
package com.prirara.tribe.android.module.chat.contract;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.module.base.contract.Presenter;
import com.prirara.tribe.android.util.event.ConversationUnReadCountEvent;
import com.prirara.tribe.android.util.event.UnReadCountUpdatedEvent;

import me.drakeet.multitype.Items;

/**
 * @desc 聊天列表
 */
public interface ChatListView extends Presenter {

    void loadChatList();

    Items getChatList(boolean isGroupSelected, String conversationId);

    void muteConversation(String chatId);

    void unmuteConversation(String chatId);

    void setItem(int position, Object item);

    void removeItem(int position);

    @Subscribe
    void onEventUpdateConversationUnReadCount(ConversationUnReadCountEvent event);

    @Subscribe
    void onEventUnReadCountUpdated(UnReadCountUpdatedEvent unReadCountUpdatedEvent);
}
