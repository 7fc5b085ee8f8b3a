// Stand-in for the Tencent IM SDK (com.tencent.imsdk): TIMManager. It works in-process, with no
// server: a store of conversations (one per type and peer) and their messages, login state,
// unread counts, and listeners that are told about connection changes and incoming messages.
// Callbacks run on the Android main looper (directly when the caller is already on it).
// Beyond the members the app's chat code calls (getInstance, getConversation), it has plain
// members of its own for the app's ChatManager (init, getSdkAppId, login, logout, getLoginUser,
// listeners, getConversationList) and test hooks (deliverIncoming, forceOffline, reset).
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    /** Error code: the call needs a login user. */
    public static final int ERR_NOT_LOGGED_IN = 1;
    /** Error code: login without an identifier or signature. */
    public static final int ERR_INVALID_LOGIN = 2;
    /** Error code: login before init. */
    public static final int ERR_NOT_INITIALIZED = 3;

    /** Told about every message stored: those that arrive and those the login user sends (isSelf()). */
    public interface MessageListener {
        void onNewMessages(List<TIMMessage> messages);
    }

    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private volatile String sdkAppId;
    private volatile String loginUser;
    private volatile TIMConnListener connectionListener;
    private volatile TIMUserStatusListener userStatusListener;
    private volatile TIMRefreshListener refreshListener;
    private long nextSeq = 1;
    private long lastTimestamp;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Sets the SDK up for the app's IM application id; login needs it first. */
    public void init(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    /** The application id given to init, or null before init (and after reset). */
    public String getSdkAppId() {
        return sdkAppId;
    }

    /** The conversation for (type, peer), created on first use; the same object every time. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** The conversations known to the store, in the order they were first used. */
    public synchronized List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    /**
     * Logs in as identifier. Succeeds when identifier and userSig are both non-empty; then the
     * connection listener hears onConnected and the refresh listener onRefresh and
     * onRefreshConversation. Fails with ERR_NOT_INITIALIZED before init. The callback runs on the
     * main looper.
     */
    public void login(final String identifier, String userSig, final TIMCallBack callback) {
        if (sdkAppId == null) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ERR_NOT_INITIALIZED, "init first");
                }
            });
            return;
        }
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ERR_INVALID_LOGIN, "identifier and userSig are required");
                }
            });
            return;
        }
        loginUser = identifier;
        final List<TIMConversation> list = getConversationList();
        onMain(new Runnable() {
            @Override
            public void run() {
                TIMConnListener conn = connectionListener;
                if (conn != null) {
                    conn.onConnected();
                }
                callback.onSuccess();
                TIMRefreshListener refresh = refreshListener;
                if (refresh != null) {
                    refresh.onRefresh();
                    refresh.onRefreshConversation(list);
                }
            }
        });
    }

    /** Logs out; the connection listener hears onDisconnected. The callback may be null. */
    public void logout(final TIMCallBack callback) {
        loginUser = null;
        onMain(new Runnable() {
            @Override
            public void run() {
                TIMConnListener conn = connectionListener;
                if (conn != null) {
                    conn.onDisconnected(0, "logout");
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** The identifier logged in, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void setConnectionListener(TIMConnListener listener) {
        connectionListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public void setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
    }

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Test hook, standing in for the server pushing a message: stores a text message from sender
     * in the conversation (type, peer), raises its unread count and tells the message listeners.
     */
    public TIMMessage deliverIncoming(TIMConversationType type, String peer, String sender, String text) {
        TIMMessage message = new TIMMessage();
        message.addElement(new TIMTextElem(text));
        store(getConversation(type, peer), message, sender, false);
        notifyListeners(message);
        return message;
    }

    /** Tells the message listeners about a stored message, on the main looper. */
    void notifyListeners(TIMMessage message) {
        final List<TIMMessage> delivered = Collections.singletonList(message);
        onMain(new Runnable() {
            @Override
            public void run() {
                for (MessageListener listener : messageListeners) {
                    listener.onNewMessages(delivered);
                }
            }
        });
    }

    /** Test hook: the login user is logged out by the server; the status listener hears it. */
    public void forceOffline() {
        loginUser = null;
        onMain(new Runnable() {
            @Override
            public void run() {
                TIMUserStatusListener status = userStatusListener;
                if (status != null) {
                    status.onForceOffline();
                }
            }
        });
    }

    /** Test hook: forgets every conversation, the init, the login and the listeners. */
    public synchronized void reset() {
        conversations.clear();
        messageListeners.clear();
        sdkAppId = null;
        loginUser = null;
        connectionListener = null;
        userStatusListener = null;
        refreshListener = null;
    }

    /** Used by ext.message.TIMConversationExt: up to count messages older than last (all when null), newest first. */
    public synchronized List<TIMMessage> history(TIMConversation conversation, int count, TIMMessage last) {
        List<TIMMessage> page = new ArrayList<>();
        List<TIMMessage> stored = conversation.messages;
        for (int i = stored.size() - 1; i >= 0 && page.size() < count; i--) {
            TIMMessage message = stored.get(i);
            if (last == null || message.seq < last.seq) {
                page.add(message);
            }
        }
        return page;
    }

    /** Used by ext.message.TIMConversationExt. */
    public synchronized long unread(TIMConversation conversation) {
        return conversation.unread;
    }

    /** Used by ext.message.TIMConversationExt. */
    public synchronized void clearUnread(TIMConversation conversation) {
        conversation.unread = 0;
    }

    synchronized void store(TIMConversation conversation, TIMMessage message, String sender, boolean self) {
        message.seq = nextSeq++;
        // Strictly increasing, so stored order and time order agree.
        lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        message.timestamp = lastTimestamp;
        message.sender = sender;
        message.self = self;
        message.conversation = conversation;
        conversation.messages.add(message);
        if (!self) {
            conversation.unread++;
        }
    }

    /** Runs r on the main looper: at once when already there (or when there is none), else posted. */
    public static void onMain(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null || main.getThread() == Thread.currentThread()) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }
}
