// Stand-in for the Tencent IM SDK's message extension (com.tencent.imsdk.ext.message): history and
// read state of a conversation of the in-process store (see com.tencent.imsdk.TIMManager).
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMConversationExt {

    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Up to count messages, newest first: the newest ones when last is null, else the ones older
     * than last. Needs a login user; the callback runs on the main looper.
     */
    public void getMessage(final int count, final TIMMessage last, final TIMValueCallBack<List<TIMMessage>> callback) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            TIMManager.onMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                }
            });
            return;
        }
        final List<TIMMessage> page = TIMManager.getInstance().history(conversation, count, last);
        TIMManager.onMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(page);
            }
        });
    }

    /** The newest count messages, newest first, read at once from the local store. */
    public List<TIMMessage> getLastMsgs(long count) {
        return TIMManager.getInstance().history(conversation, (int) Math.min(count, Integer.MAX_VALUE), null);
    }

    /** Messages received since the conversation was last marked read. */
    public long getUnreadCount() {
        return TIMManager.getInstance().unread(conversation);
    }

    /** Marks every message of the conversation read. */
    public void setRead() {
        TIMManager.getInstance().clearUnread(conversation);
    }
}
