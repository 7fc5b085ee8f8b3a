/*
 * Declares the operations a chat-detail presenter offers. These cover fetching conversation and
 * join information, joining, loading messages, sending text or images, and exposing the current
 * conversation, its id and its message items. The last five methods carry the RxBus @Subscribe
 * annotation, so an implementation registered on the bus receives message, group message, sending
 * status, participant and conversation update events through them.
 */
package com.prirara.tribe.android.module.chat.contract;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.ConversationFilter;
import com.prirara.tribe.android.event.ConversationSelectEvent;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.base.contract.Presenter;
import com.prirara.tribe.android.util.event.GroupMessageEvent;
import com.prirara.tribe.android.util.event.MessageEvent;
import com.prirara.tribe.android.util.event.MessageSendingEvent;

import io.reactivex.Observable;

import java.util.List;

/**
 * @desc 聊天详情
 */
public interface ChatDetailView extends Presenter {

    void fetchConversation();

    void fetchJoinInfo();

    boolean isJoined();

    void joinConversation();

    /**
     * Hands the message list out as an RxJava Observable rather than as a plain list.
     */
    Observable<List<ChatMessage>> getMessageList();

    void resetState();

    void updateChatInfo(Conversation originConversation, String conversationId);

    void loadMessages(boolean refresh);

    void sendText(String text);

    void sendImage(String imagePath);

    String getConversationId();

    List<ChatMessage> getItems();

    Conversation getConversation();

    /**
     * Delivery needs the implementer to register itself on the bus; the annotation alone does
     * nothing.
     */
    @Subscribe
    void onEventMsgReceived(MessageEvent messageEvent);

    @Subscribe
    void onEventGroupMsgReceived(GroupMessageEvent groupMessageEvent);

    @Subscribe
    void onEventMsgStatusChanged(MessageSendingEvent messageSendingEvent);

    @Subscribe
    void onUpdateChatParticipantsEvent(ConversationFilter event);

    @Subscribe
    void onUpdateConversationEvent(ConversationSelectEvent event);
}
