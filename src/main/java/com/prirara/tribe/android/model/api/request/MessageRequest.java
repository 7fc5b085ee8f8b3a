package com.prirara.tribe.android.model.api.request;

import com.prirara.tribe.android.model.blog.MessageContent;

/**
 * Body of POST conversations/{id}/messages (util.im.ChatManager): the message's content, its type
 * and its randomString, by which the sent message is matched with its local copy.
 */
public class MessageRequest {

    /**
     * Each send needs its own randomString, or the sent message could match the wrong local copy.
     */
    public String randomString;
    public String type;
    public MessageContent content;
}
