package com.prirara.tribe.android.util.im;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.model.api.request.MessageRequest;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.model.blog.MessageContent;
import com.prirara.tribe.android.model.blog.Unread;
import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.event.ConversationUnReadCountEvent;
import com.prirara.tribe.android.util.event.GroupMessageEvent;
import com.prirara.tribe.android.util.event.LoginResult;
import com.prirara.tribe.android.util.event.MessageEvent;
import com.prirara.tribe.android.util.event.MessageSendingEvent;
import com.prirara.tribe.android.util.event.UnReadCountUpdatedEvent;
import com.prirara.tribe.android.util.listener2.ConnectionListener;
import com.prirara.tribe.android.util.listener2.IMCallback;
import com.prirara.tribe.android.util.listener2.RefreshListener;
import com.prirara.tribe.android.util.listener2.UserStatusListener;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's side of the IM SDK. Every IM message is a text element holding the app's ChatMessage
 * as JSON, in the group conversation whose id is the server's conversation id. Messages are sent
 * through the REST server and then stored in the IM conversation; incoming IM messages become bus
 * events. It also keeps the unread counts (the server's list, raised by incoming messages) and the
 * pinned conversations (per member, in the preferences).
 * <p>
 * The IM application id is a setting: the system property {@value #IM_APP_ID_PROPERTY} (empty
 * when not set).
 */
public class ChatManager {

    public static final String TAG = "ChatManager";
    public static final String IM_APP_ID_PROPERTY = "jalvevan.im.appId";

    /** ChatMessage.sendStatus while the message is on its way, after a failure, and once sent. */
    public static final int STATUS_SENDING = -1;
    public static final int STATUS_FAILED = -2;
    public static final int STATUS_SENT = 0;

    /** Error code of a login result when no member is logged in to the app. */
    public static final int ERR_NO_MEMBER = -1;
    /** Error code of a login result when the IM signature could not be fetched. */
    public static final int ERR_NO_SIGNATURE = -2;

    private static final String TOP_CONVERSATIONS_KEY = "top_conversations";

    /**
     * Written from the message listener and from fetchUnreads' stream, whose thread the caller
     * picks; a concurrent map lets getTotalUnreadCount iterate while entries change.
     */
    private static final Map<String, Integer> unreadCounts = new ConcurrentHashMap<>();
    /**
     * Set from the screen and read in the SDK's message callback.
     */
    private static volatile String currentConversationId = "";
    /**
     * Only touched under the class lock (login and loginEnded are synchronized).
     */
    private static boolean loggingIn;

    private static final TIMManager.MessageListener messageListener = new TIMManager.MessageListener() {
        @Override
        public void onNewMessages(List<TIMMessage> messages) {
            for (TIMMessage message : messages) {
                onNewMessage(message);
            }
        }
    };

    /**
     * Sets the SDK up once (again after the SDK forgot it): the app id and the listeners, so
     * incoming messages are heard from then on. The Application calls it; login calls it too.
     */
    public static synchronized void init() {
        TIMManager manager = TIMManager.getInstance();
        // A non-null app id means this already ran; once the SDK has forgotten it, everything
        // below is set again.
        if (manager.getSdkAppId() != null) {
            return;
        }
        // "" when the property is not set.
        manager.init(System.getProperty(IM_APP_ID_PROPERTY, ""));
        manager.setConnectionListener(new ConnectionListener());
        manager.setRefreshListener(new RefreshListener());
        manager.setUserStatusListener(new UserStatusListener() {
            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                UserSession.onSignatureExpire();
            }
        });
        // Removing first keeps one registration if the SDK still holds the listener, so each
        // message is handled once.
        manager.removeMessageListener(messageListener);
        manager.addMessageListener(messageListener);
    }

    /**
     * Logs the current member in to the IM SDK with the member's IM signature, fetching one from
     * the server first when none is stored. Always ends with a LoginResult on the bus: at once when
     * already logged in or when nobody is logged in to the app, else when the login under way ends.
     */
    public static synchronized void login() {
        init();
        if (isLoggedIn()) {
            RxBusHolder.getBus().post(new LoginResult(true));
            return;
        }
        if (loggingIn) {
            // The login under way posts the result.
            return;
        }
        final Member member = UserSession.getCurrentMember();
        if (!UserSession.isLoggedIn() || TextUtils.isEmpty(member.id)) {
            RxBusHolder.getBus().post(new LoginResult(false, ERR_NO_MEMBER, "not logged in"));
            return;
        }
        // Set before the asynchronous work, so a second call meanwhile stops at the check above;
        // every ending path clears it.
        loggingIn = true;
        if (!TextUtils.isEmpty(member.userSig)) {
            loginWithSignature(member.id, member.userSig);
        } else {
            ApiClient.getApi().signature()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Stored before use, so the next login reuses it instead of fetching
                        // again.
                        UserSession.onSignatureInit(response.userSig);
                        loginWithSignature(member.id, response.userSig);
                    }, throwable -> {
                        LogUtil.error(TAG, throwable);
                        loginEnded();
                        RxBusHolder.getBus().post(new LoginResult(false, ERR_NO_SIGNATURE, throwable.getMessage()));
                    });
        }
    }

    private static void loginWithSignature(String identifier, String userSig) {
        TIMManager.getInstance().login(identifier, userSig, new IMCallback() {
            @Override
            public void onError(int code, String desc) {
                // Cleared before the base callback runs, so a login started in response is not
                // taken for the one under way.
                loginEnded();
                // The stored signature did not work; the next login fetches a new one.
                UserSession.onSignatureExpire();
                super.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                loginEnded();
                super.onSuccess();
            }
        });
    }

    private static synchronized void loginEnded() {
        loggingIn = false;
    }

    /** True while the IM SDK is logged in as the current member. */
    public static boolean isLoggedIn() {
        String loginUser = TIMManager.getInstance().getLoginUser();
        // Compared with the app's member, so an SDK login left from another account counts as
        // logged out.
        return loginUser != null && loginUser.equals(UserSession.getCurrentMember().id);
    }

    /** The conversation on screen ("" for none): its incoming messages are read at once. */
    public static void setCurrentConversationId(String conversationId) {
        // null is kept as "", so "no conversation" has one value.
        currentConversationId = conversationId == null ? "" : conversationId;
    }

    /**
     * Sends a message: it is posted as sending (which shows it), its image is uploaded if it has
     * none yet, the server takes it, and once sent it is stored in the IM conversation and posted
     * again as sent; a failure posts it as failed (a retry sends it again).
     */
    public static void sendMessage(final ChatMessage message) {
        message.sendStatus = STATUS_SENDING;
        RxBusHolder.getBus().post(new MessageSendingEvent(message));

        // Taken before the send, as copyFrom below may overwrite the message's fields.
        final String conversationId = message.getReceiverId();
        final Conversation receiver = message.conversationReceiver;
        Observable<ChatMessage> upload;
        // Only an image without data is uploaded; a retry after a successful upload but a failed
        // send finds the URL in data and skips the upload.
        if ("Image".equals(message.content.type) && TextUtils.isEmpty(message.content.data)) {
            upload = QiniuUploader.uploadUrl(message.content.imagePath).map(url -> {
                message.content.data = url;
                return message;
            });
        } else {
            upload = Observable.just(message);
        }
        // Upload and server call run on the io scheduler; the results come back on the main
        // thread.
        upload.flatMap(m -> ApiClient.getApi().sendMessages(conversationId, toRequest(m)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sent -> {
                    // The same instance posted as sending is updated and posted again, so a screen
                    // holding it sees the new status.
                    message.copyFrom(sent);
                    // The server's answer may leave out the receiver; the message stays in its chat.
                    if (message.conversationReceiver == null) {
                        message.conversationReceiver = receiver;
                    }
                    message.sendStatus = STATUS_SENT;
                    // Stored before the sent event is posted.
                    store(conversationId, message);
                    RxBusHolder.getBus().post(new MessageSendingEvent(message));
                }, throwable -> {
                    LogUtil.error(TAG, throwable);
                    message.sendStatus = STATUS_FAILED;
                    RxBusHolder.getBus().post(new MessageSendingEvent(message));
                });
    }

    /**
     * Only the random string, type and content go to the server; the other fields come back in its
     * answer.
     */
    private static MessageRequest toRequest(ChatMessage message) {
        MessageRequest request = new MessageRequest();
        request.randomString = message.randomString;
        request.type = message.type;
        request.content = new MessageContent();
        request.content.type = message.content.type;
        request.content.data = message.content.data;
        return request;
    }

    /** Puts a sent message into its IM conversation, which keeps the history the chat pages through. */
    private static void store(String conversationId, ChatMessage message) {
        TIMMessage timMessage = new TIMMessage();
        // The whole message as JSON, sendStatus included; onNewMessage reads it back with the same
        // class.
        timMessage.addElement(new TIMTextElem(new Gson().toJson(message)));
        // A group conversation whose peer is the server's conversation id, as in clearUnread2.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, conversationId)
                .sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtil.d(TAG, "store message failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage stored) {
                    }
                });
    }

    /**
     * An IM message arrived (or was stored by sendMessage): posted as a private or group message
     * event. One from somebody else raises its conversation's unread count, unless that
     * conversation is on screen, where it is read at once.
     */
    private static void onNewMessage(TIMMessage timMessage) {
        // Only the first element is read, and only when it is text; anything else is ignored.
        if (timMessage.getElementCount() <= 0) {
            return;
        }
        TIMElem elem = timMessage.getElement(0);
        if (elem.getType() != TIMElemType.Text) {
            return;
        }
        ChatMessage message = new Gson().fromJson(((TIMTextElem) elem).getText(), ChatMessage.class);
        // Gson gives null for empty text.
        if (message == null || message.content == null) {
            return;
        }
        // Any type other than "Private", null included, is posted as a group message.
        if ("Private".equals(message.type)) {
            RxBusHolder.getBus().post(new MessageEvent(message));
        } else {
            RxBusHolder.getBus().post(new GroupMessageEvent(message));
        }

        // Own messages, those stored by sendMessage included, never raise a count.
        if (!timMessage.isSelf()) {
            String conversationId = timMessage.getConversation().getPeer();
            if (conversationId.equals(currentConversationId)) {
                clearUnread2(conversationId);
            } else {
                int count = getUnreadCount(conversationId) + 1;
                unreadCounts.put(conversationId, count);
                RxBusHolder.getBus().post(new ConversationUnReadCountEvent(conversationId, count));
            }
        }
    }

    /** Marks a conversation read: here, in the IM conversation and on the server. */
    public static void clearUnread2(String conversationId) {
        // The local count and the event change at once; the server call is not awaited and its
        // failure is only logged, so a later fetchUnreads can bring the count back.
        unreadCounts.put(conversationId, 0);
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, conversationId);
        new TIMConversationExt(conversation).setRead();
        ApiClient.getApi().clearUnread(conversationId)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> LogUtil.error(TAG, throwable));
        RxBusHolder.getBus().post(new ConversationUnReadCountEvent(conversationId, 0));
    }

    /**
     * Reads the unread counts from the server and keeps them (getUnreadCount); emits the list once.
     */
    public static Observable<List<Unread>> fetchUnreads() {
        // No scheduler is set here, so the caller chooses where the request and doOnNext run.
        return ApiClient.getApi().getUnreads()
                .doOnNext(unreads -> {
                    // The server's list replaces all counts; a conversation missing from it reads
                    // 0.
                    unreadCounts.clear();
                    for (Unread unread : unreads) {
                        unreadCounts.put(unread.conversationId, unread.count);
                    }
                    RxBusHolder.getBus().post(new UnReadCountUpdatedEvent());
                });
    }

    /** The unread count of a conversation, 0 when unknown. */
    public static int getUnreadCount(String conversationId) {
        Integer count = unreadCounts.get(conversationId);
        return count == null ? 0 : count;
    }

    /** The unread messages of all conversations (the home screen's badge). */
    public static int getTotalUnreadCount() {
        int total = 0;
        for (int count : unreadCounts.values()) {
            total += count;
        }
        return total;
    }

    public static boolean isTopConversation(String conversationId) {
        // Same key and scope argument as setTopConversation; the two must match to see the same
        // set.
        Set<String> top = JalveVanApplication.getPreferences().getScopedStringSet(TOP_CONVERSATIONS_KEY, 2);
        return top != null && top.contains(conversationId);
    }

    /** Pins (top true) or unpins a conversation for the current member. */
    public static void setTopConversation(boolean top, String conversationId) {
        Set<String> stored = JalveVanApplication.getPreferences().getScopedStringSet(TOP_CONVERSATIONS_KEY, 2);
        // A copy: the set preferences hand out must not be changed.
        Set<String> pinned = stored == null ? new HashSet<>() : new HashSet<>(stored);
        if (top) {
            pinned.add(conversationId);
        } else {
            pinned.remove(conversationId);
        }
        JalveVanApplication.getPreferences().putScopedStringSet(TOP_CONVERSATIONS_KEY, pinned, 2);
    }

    /** True when the current member turned the conversation's notifications off. */
    public static boolean isCurrentUserMuted(Conversation conversation) {
        // A null list means nobody muted the conversation.
        return conversation.mutedParticipants != null
                && conversation.mutedParticipants.contains(UserSession.getCurrentMember().id);
    }
}
