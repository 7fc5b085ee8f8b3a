// Stand-in for the Tencent IM SDK (com.tencent.imsdk), in-process: see TIMManager.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A message: its elements, and once stored, its sender, conversation, time and order. */
public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();

    // Set when the message is stored in a conversation.
    long seq;
    long timestamp;
    String sender;
    boolean self;
    TIMConversation conversation;

    public void addElement(TIMElem elem) {
        elements.add(elem);
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    /** The identifier of the sender (the login user for messages sent here). */
    public String getSender() {
        return sender;
    }

    /** True for messages sent by the login user through TIMConversation.sendMessage. */
    public boolean isSelf() {
        return self;
    }

    /** When the message was stored, in milliseconds. */
    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
