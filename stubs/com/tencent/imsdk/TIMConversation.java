// Stand-in for the Tencent IM SDK (com.tencent.imsdk), in-process: see TIMManager.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation of the local store, one per (type, peer); holds its messages oldest first and its
 * unread count. Reading history goes through ext.message.TIMConversationExt.
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** For a group conversation, the group id (the server's conversation id). */
    public String getPeer() {
        return peer;
    }

    /**
     * Stores the message as sent by the login user, tells the message listeners, then reports it to
     * the callback, on the main looper. Fails with TIMManager.ERR_NOT_LOGGED_IN when nobody is logged in.
     */
    public void sendMessage(final TIMMessage message, final TIMValueCallBack<TIMMessage> callback) {
        final TIMManager manager = TIMManager.getInstance();
        final String user = manager.getLoginUser();
        if (user == null) {
            TIMManager.onMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                }
            });
            return;
        }
        manager.store(this, message, user, true);
        // Listeners here also hear the user's own sends; the SDK's message listener hears only
        // incoming messages.
        manager.notifyListeners(message);
        TIMManager.onMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(message);
            }
        });
    }
}
