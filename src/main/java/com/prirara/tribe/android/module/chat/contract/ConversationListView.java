/*
 * Declares a presenter that keeps conversations in one Items list, exposed by getConversationItems
 * and filled by loadConversations. Three RxBus @Subscribe handlers patch participants, replace a
 * conversation, or reload after a creation. ConversationListPresenter implements it.
 */
package com.prirara.tribe.android.module.chat.contract;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.ConversationEvent;
import com.prirara.tribe.android.event.ConversationFilter;
import com.prirara.tribe.android.event.ConversationSelectEvent;
import com.prirara.tribe.android.module.base.contract.Presenter;

import me.drakeet.multitype.Items;

/**
 * @desc 对话列表
 */
public interface ConversationListView extends Presenter {

    Items getConversationItems();

    void loadConversations(boolean withoutProgress);

    @Subscribe
    void onUpdateChatParticipantsEvent(ConversationFilter event);

    @Subscribe
    void onUpdateConversationEvent(ConversationSelectEvent event);

    @Subscribe
    void onCreateConversationEvent(ConversationEvent event);
}
