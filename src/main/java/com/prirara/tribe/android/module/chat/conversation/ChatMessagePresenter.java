/*
 * Drives one group chat screen. It keeps a newest-first list of ChatMessage items for the view,
 * pages older history out of the TIM SDK twenty at a time, and merges live messages and
 * conversation updates that arrive as RxBus events. loadMessages first waits for an IM login
 * through ensureLoggedIn. It then parses each page's text payload as JSON and decides which items
 * show a time stamp. create must run before the @Subscribe handlers can receive events, because it
 * registers the presenter on the bus. Every stream composed with untilStop ends when resetState
 * fires destroySignal.
 */
package com.prirara.tribe.android.module.chat.conversation;

import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.event.ConversationFilter;
import com.prirara.tribe.android.event.ConversationSelectEvent;
import com.prirara.tribe.android.model.blog.ChatMember;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.model.blog.MessageContent;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.model.api.request.AddMembersRequest;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.base.view.ContentView;
import com.prirara.tribe.android.module.chat.contract.ChatDetailView;
import com.prirara.tribe.android.module.chat.exception.TIMException;
import com.prirara.tribe.android.module.chat.view.ChatMessageView;
import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.im.ChatManager;
import com.prirara.tribe.android.util.event.GroupMessageEvent;
import com.prirara.tribe.android.util.event.LoginResult;
import com.prirara.tribe.android.util.event.MessageEvent;
import com.prirara.tribe.android.util.event.MessageSendingEvent;
import com.prirara.tribe.android.util.listener.FileListener;
import com.prirara.tribe.android.util.rx.RxTransformers;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ChatMessagePresenter extends BasePresenter<ChatMessageView> implements ChatDetailView {

    /**
     * Shown items, newest at index 0. Live messages are inserted at the front by addMessage, and
     * older pages are appended at the end by showMessages.
     */
    private final List<ChatMessage> messages;
    /**
     * True when the last page came back full (20 items), so another older page may exist. It
     * starts false, so the first load must be a refresh.
     */
    private boolean hasMore;
    /**
     * Set while a page request is subscribed and cleared in doFinally, so a second loadMessages
     * call during a fetch returns at once.
     */
    private boolean loading;
    /**
     * Oldest message of the last page fetched. It is passed to the SDK as the anchor for the next
     * older page.
     */
    private TIMMessage lastMessage;
    /**
     * Each value emitted here ends every stream composed with untilStop; resetState emits it.
     */
    private final io.reactivex.subjects.PublishSubject<Object> destroySignal;
    /**
     * Server-side conversation. While it is null, getConversationId falls back to conversationId
     * and the event handlers ignore events.
     */
    private Conversation conversation;

    /**
     * Starts an IM login right away and binds timConversation to the group conversation for the
     * resolved id. Both id sources are stored before getConversationId is called, so the fallback
     * id is available when conversation is null.
     */
    public ChatMessagePresenter(Conversation conversation, String conversationId) {
        this.destroySignal = io.reactivex.subjects.PublishSubject.create();
        ChatManager.login();

        this.conversation = conversation;
        this.conversationId = conversationId;
        this.messages = new ArrayList<>();

        this.timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, getConversationId());
    }

    @Override
    public void create() {
        // Bus registration is what lets the @Subscribe handlers below receive message and
        // conversation events. The resolved id is then handed to ChatManager as the open
        // conversation.
        super.create();
        RxBusHolder.getBus().register(this);
        ChatManager.setCurrentConversationId(getConversationId());
    }

    /**
     * The provided id is only used when chat info is null
     */
    @Override
    public String getConversationId() {
        return conversation != null ? conversation.id : conversationId;
    }

    @Override
    public void destroy() {
        // Resets the open conversation id held by ChatManager.
        super.destroy();
        ChatManager.setCurrentConversationId("");
    }

    /**
     * Both fields are set before the SDK conversation is looked up again, so timConversation
     * follows the new id; later page loads read from it.
     */
    @Override
    public void updateChatInfo(Conversation conversation, String conversationId) {
        this.conversation = conversation;
        this.conversationId = conversationId;

        this.timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, getConversationId());
    }

    @Override
    public List<ChatMessage> getItems() {
        return messages;
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public void fetchConversation() {
        // On success the fetched conversation replaces the field and the view scrolls to its end;
        // any failure finishes the page.
        api.getConversation(getConversationId())
                .compose(untilStop())
                .compose(RxTransformers.withLoadingFinally(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation -> {
                    this.conversation = conversation;
                    view.scrollToBottom();
                }, throwable -> {
                    view.finishPage();
                });
    }

    @Override
    public void loadMessages(final boolean muted) {
        // Only one page request runs at a time; see the loading flag.
        if (loading) {
            return;
        }

        // muted acts as the refresh flag. True reloads the newest page with a null anchor. False
        // pages further back and needs both hasMore and a non-null lastMessage. Example: after a
        // full 20-item page, hasMore is true and lastMessage is that page's last item, so the next
        // call with false asks for the 20 before it.
        if (muted || hasMore) {
            if (muted || lastMessage != null) {
                // Saved so the error handler can restore it.
                final boolean previousHasMore = hasMore;
                // Waits for login before touching the SDK conversation. timConversation is read
                // only when the chain runs, so an earlier updateChatInfo is picked up.
                ensureLoggedIn()
                        .flatMap(new Function<Object, ObservableSource<TIMConversation>>() {
                            @Override
                            public ObservableSource<TIMConversation> apply(Object o) throws Exception {
                                return Observable.just(timConversation);
                            }
                        })
                        .map(new Function<TIMConversation, TIMConversationExt>() {
                            @Override
                            public TIMConversationExt apply(TIMConversation conversation) throws Exception {
                                return new TIMConversationExt(timConversation);
                            }
                        })
                        .flatMap(new Function<TIMConversationExt, ObservableSource<List<TIMMessage>>>() {
                            @Override
                            public ObservableSource<List<TIMMessage>> apply(final TIMConversationExt conversation) throws Exception {
                                // The callback's result is observed on an io thread, so the steps
                                // below run there.
                                return Observable.create(new ObservableOnSubscribe<List<TIMMessage>>() {
                                    @Override
                                    public void subscribe(final ObservableEmitter<List<TIMMessage>> emitter) throws Exception {
                                        // Asks for 20 messages older than the anchor, or the
                                        // newest 20 when the anchor is null. Both callbacks check
                                        // isDisposed, so nothing is emitted after the subscriber
                                        // has gone.
                                        conversation.getMessage(20, muted ? null : lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
                                            @Override
                                            public void onError(int code, String errorMessage) {
                                                if (!emitter.isDisposed()) {
                                                    emitter.onError(new TIMException(code, errorMessage));
                                                }
                                            }

                                            @Override
                                            public void onSuccess(List<TIMMessage> messages) {
                                                deliver(messages);
                                            }

                                            private void deliver(List<TIMMessage> messages) {
                                                if (!emitter.isDisposed()) {
                                                    emitter.onNext(messages);
                                                    emitter.onComplete();
                                                }
                                            }
                                        });
                                    }
                                }).observeOn(io.reactivex.schedulers.Schedulers.io());
                            }
                        })
                        .doOnNext(new Consumer<List<TIMMessage>>() {
                            @Override
                            public void accept(List<TIMMessage> timMessages) throws Exception {
                                // Update hasMore and lastMessage before mapping to support further requests
                                hasMore = timMessages.size() >= 20;
                                // The page's last item is kept as the anchor, and an empty page
                                // clears it. Example: 20 items give hasMore true, 7 give false.
                                lastMessage = timMessages.size() > 0 ? timMessages.get(timMessages.size() - 1) : null;
                            }
                        })
                        .map(new Function<List<TIMMessage>, List<ChatMessage>>() {
                                 @Override
                                 public List<ChatMessage> apply(List<TIMMessage> timMessages) throws Exception {
                                     List<ChatMessage> chatMessages = new ArrayList<>();
                                     for (TIMMessage timMessage : timMessages) {
                                         // Only the first element of each message is read, and
                                         // only text elements are kept. The text is parsed as a
                                         // JSON ChatMessage, and items without createdAt are
                                         // dropped. A Gson parse failure throws here and reaches
                                         // the error handler below.
                                         if (timMessage.getElementCount() > 0) {
                                             TIMElem elem = timMessage.getElement(0);
                                             if (elem.getType() == TIMElemType.Text) {
                                                 TIMTextElem textElem = (TIMTextElem) elem;
                                                 ChatMessage chatMessage = new Gson().fromJson(textElem.getText(), ChatMessage.class);
                                                 if (chatMessage.createdAt != null) {
                                                     chatMessages.add(chatMessage);
                                                 }
                                             }
                                         }
                                     }

                                     // Every item's hasBackground follows whether the conversation
                                     // has a cover image. Here conversation is the presenter's
                                     // field, and this local muted shadows the method parameter.
                                     boolean muted = conversation.hasCoverImage();
                                     int count = chatMessages.size();
                                     for (int i = 0; i < count; i++) {
                                         ChatMessage chatMessage = chatMessages.get(i);
                                         chatMessage.hasBackground = muted;

                                         // Time-stamp rule for a newest-first page: the page's
                                         // last (oldest) item always shows its time. Every other
                                         // item shows it when isOverFiveMinutesApart says it is
                                         // far from the next, older item.
                                         if (i == count - 1) {
                                             chatMessage.showTime = true;
                                         } else {
                                             ChatMessage next = chatMessages.get(i + 1);

                                             ChatMessage first = chatMessage;
                                             ChatMessage last = next;

                                             // When the list already holds items, step 0 instead
                                             // compares the list's current last item with the
                                             // page's first item, and sets the flag on the list's
                                             // item. This judges the join between the old tail and
                                             // the new page, and the page's first item keeps its
                                             // parsed flag. Example: tail at 10:00 and page start
                                             // at 09:58 give the tail's flag from
                                             // isOverFiveMinutesApart on those two.
                                             if (i == 0 && messages.size() > 0) {
                                                 last = first;
                                                 first = messages.get(messages.size() - 1);
                                             }

                                             first.showTime = first.isOverFiveMinutesApart(last);
                                         }
                                     }

                                     return chatMessages;
                                 }
                             }
                        )
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // loading is raised only for a live subscription. doFinally drops
                                // it again on success, error or disposal.
                                if (!disposable.isDisposed()) {
                                    loading = true;
                                }
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                loading = false;
                            }
                        })
                        .compose(untilStop())
                        .compose(RxTransformers.ioToMain())
                        .compose(RxTransformers.withProgressDialog((ContentView) view))
                        .compose(bindUntilDestroy())
                        .subscribe(new Consumer<List<ChatMessage>>() {
                            @Override
                            public void accept(List<ChatMessage> chatMessages) throws Exception {
                                // The refresh flag decides whether the page replaces the list or
                                // is appended to it.
                                showMessages(chatMessages, muted);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // hasMore goes back to its value from before this call, so a
                                // failed page can be requested again. SDK errors show their code
                                // in the message; other errors show a generic text.
                                LogUtil.error(ChatManager.TAG, throwable);
                                hasMore = previousHasMore;

                                if (throwable instanceof TIMException) {
                                    TIMException e = (TIMException) throwable;
                                    view.showMsg(ResourceUtil.getString(R.string.template_get_message_failed, String.valueOf(e.errorCode)));
                                } else {
                                    view.showMsgRes(R.string.get_message_failed);
                                }
                            }
                        });
            } else {
                // Reached when paging back with hasMore true but no anchor. The condition is
                // reported and the page finished instead of sending a request.
                Analytics.logException(new Exception("mLastTIMMessage cant be null when load more messages"));
                view.finishPage();
            }
        } else {
            // Won't load more data if no more available
            view.hideContent();
        }
    }

    /**
     * Fallback id used by getConversationId while conversation is null.
     */
    private String conversationId;

    /**
     * Emits one signal and completes once the IM side is logged in. If already logged in it emits
     * at once. Otherwise it registers a one-off bus listener for LoginResult, starts
     * ChatManager.login, and turns the result into a signal or a TIMException. doFinally
     * unregisters that listener whether the stream completes, fails or is disposed.
     */
    private Observable<Object> ensureLoggedIn() {
        return Observable.create(new ObservableOnSubscribe<Object>() {

            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
                if (ChatManager.isLoggedIn()) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(new Object());
                        emitter.onComplete();
                    }
                } else {
                    // Kept in the shared loginListener field so doFinally can find it; a later
                    // waiting call replaces the reference.
                    loginListener = new Object() {

                        @Subscribe
                        public void onTIMLoginResultEvent(LoginResult event) {
                            if (!emitter.isDisposed()) {
                                if (event.success) {
                                    emitter.onNext(new Object());
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new TIMException(event.errorCode, event.errorMsg));
                                }
                            }
                        }
                    };
                    // Registered before login is started, so the listener is in place when the
                    // result is posted.
                    RxBusHolder.getBus().register(loginListener);
                    ChatManager.login();
                }

            }
        }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                if (loginListener != null && RxBusHolder.getBus().isRegistered(loginListener)) {
                    RxBusHolder.getBus().unregister(loginListener);
                }
            }
        });
    }

    /**
     * A refresh replaces the whole list, redraws everything and clears the unread count for this
     * conversation. Otherwise the older page goes to the end and only that range is announced.
     * Example: 20 shown plus 20 loaded gives notifyItemRangeInserted(20, 20).
     */
    private void showMessages(List<ChatMessage> messages, boolean refresh) {
        if (refresh) {
            this.messages.clear();
            this.messages.addAll(messages);
            view.notifyDataSetChanged();
            view.setTyping(true);
            // Clear unread
            ChatManager.clearUnread2(getConversationId());
        } else {
            int previousCount = this.messages.size();
            this.messages.addAll(messages);
            view.notifyItemRangeInserted(previousCount, messages.size());
        }
    }

    @Override
    public void fetchJoinInfo() {
        // Needs conversation to be set, since ownerId is read from it. The owner's profile goes to
        // view.onMessageAdded, and a failure shows the empty state.
        api.getPerson(conversation.ownerId)
                .compose(untilStop())
                .compose(RxTransformers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(new Consumer<Member>() {
                    @Override
                    public void accept(Member user) throws Exception {
                        view.onMessageAdded(user);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showEmptyState();
                    }
                });
    }

    /**
     * SDK handle for the group conversation with getConversationId; replaced by updateChatInfo.
     */
    private TIMConversation timConversation;

    @Override
    public void sendText(String conversationName) {
        // The argument becomes the text content of the new message.
        ChatMessage message = buildMessage("Text", conversationName);
        sendMessage(message);
    }

    @Override
    public void sendImage(final String coverPath) {
        // The message is built only after compressImage reports the ready file, and it carries
        // that file's path rather than coverPath.
        LevelDrawables.compressImage(new File(coverPath), new FileListener() {

            @Override
            public void onFileReady(File file) {
                ChatMessage message = buildMessage("Image", file.getPath());
                sendMessage(message);
            }
        });
    }

    @Override
    @Subscribe()
    public void onEventMsgStatusChanged(MessageSendingEvent event) {
        // indexOf relies on ChatMessage.equals. A message already listed is replaced in place, so
        // its new send status is redrawn. An unknown one is added only if this conversation shows
        // it.
        ChatMessage message = event.message;
        int index = messages.indexOf(message);
        if (index != -1) {
            messages.set(index, message);
            view.notifyItemChanged(index);
        } else {
            if (this.conversation != null && this.conversation.isMessageVisible(message)) {
                addMessage(message);
            }
        }
    }

    @Override
    @Subscribe()
    public void onEventMsgReceived(MessageEvent event) {
        ChatMessage message = event.message;

        // Visibility is checked against the current conversation, so nothing is added while
        // conversation is null.
        if (this.conversation != null && this.conversation.isMessageVisible(message)) {
            // Skip messages already in the list
            if (messages.indexOf(message) == -1) {
                addMessage(message);
            }
        }
    }

    @Override
    @Subscribe()
    public void onEventGroupMsgReceived(GroupMessageEvent event) {
        ChatMessage message = event.message;

        // Same rule as onEventMsgReceived, applied to group messages.
        if (this.conversation != null && this.conversation.isMessageVisible(message)) {
            // Skip messages already in the list
            if (messages.indexOf(message) == -1) {
                addMessage(message);
            }
        }
    }

    @Override
    @Subscribe
    public void onUpdateChatParticipantsEvent(ConversationFilter event) {
        // event.conversations becomes the participant list. joinConversation posts this event
        // after a successful join.
        if (this.conversation != null && event.matches(this.conversation)) {
            conversation.participants = event.conversations;
            view.showConversationInfo();
        }
    }

    @Override
    @Subscribe
    public void onUpdateConversationEvent(ConversationSelectEvent event) {
        if (this.conversation != null && event.matches(this.conversation)) {
            // All four differences are computed before conversation is replaced, since afterwards
            // they would compare the new value with itself.
            boolean didCoverChange = !android.text.TextUtils.equals(conversation.coverImage, event.conversation.coverImage);
            boolean didMuteChange = conversation.hasCoverImage() != event.conversation.hasCoverImage();
            boolean didQuitOrEnterGroup = hasCurrentMember(conversation) != hasCurrentMember(event.conversation);
            boolean didNameChange = !android.text.TextUtils.equals(conversation.name, event.conversation.name);

            conversation = event.conversation;

            if (didCoverChange) {
                // Backgrounds are re-flagged only when the cover changed and its presence flipped.
                // A swap from one cover to another just refreshes the header.
                if (didMuteChange) {
                    boolean muted = conversation.hasCoverImage();
                    java.util.Iterator<ChatMessage> iterator = messages.iterator();
                    while (iterator.hasNext()) {
                        ChatMessage chatMessage = iterator.next();
                        chatMessage.hasBackground = muted;
                    }
                    view.notifyDataSetChanged();
                }

                view.showHeaderBackground();
            }

            if (didQuitOrEnterGroup) {
                view.showConversationInfo();
            }

            if (didNameChange) {
                view.showRetry();
            }
        }
    }

    @Override
    public boolean isJoined() {
        // False while conversation is null; otherwise it is true unless the user's role is
        // "stranger".
        return conversation != null && hasCurrentMember(conversation);
    }

    /** Whether the conversation's participants include the current member (compared by id). */
    private static boolean hasCurrentMember(Conversation conversation) {
        return !"stranger".equals(conversation.getMemberRole(UserSession.getUser().id));
    }

    @Override
    public void joinConversation() {
        // Asks the server to add only the current user. On success it posts a ConversationFilter
        // with the old participants plus that user, then shows a success message. This presenter's
        // own onUpdateChatParticipantsEvent also receives that event while it is registered.
        AddMembersRequest request = new AddMembersRequest();
        List<String> memberIds = new ArrayList<>();
        memberIds.add(UserSession.getUser().id);
        request.memberIds = memberIds;

        api.addMembers(request, getConversationId())
                .compose(RxTransformers.withLoadingOnIo(view))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        ArrayList<ChatMember> chatMembers = new ArrayList<>();
                        // A new list is built, so conversation.participants itself is not changed
                        // here.
                        chatMembers.addAll(conversation.participants);
                        chatMembers.add(ChatMember.create(getConversationId(), UserSession.getUser()));
                        RxBusHolder.getBus().post(new ConversationFilter(chatMembers, getConversationId()));

                        view.showMsgRes(R.string.join_chat_success);
                    }
                });
    }

    @Override
    public Observable<List<ChatMessage>> getMessageList() {
        // Returns the messages sent by the current user, oldest first; the list is newest-first,
        // so the filtered result is reversed. Example: [m3, m2, m1], all sent by me, gives [m1,
        // m2, m3]. Nothing runs until the result is subscribed, and the stream ends early if
        // resetState fires.
        return Observable.fromIterable(messages)
                .filter(new Predicate<ChatMessage>() {
                    @Override
                    public boolean test(ChatMessage msg) throws Exception {
                        return msg.isSentByMe();
                    }
                })
                .map(new Function<ChatMessage, ChatMessage>() {
                    @Override
                    public ChatMessage apply(ChatMessage msg) throws Exception {
                        return msg;
                    }
                })
                .toList()
                .map(new Function<List<ChatMessage>, List<ChatMessage>>() {
                    @Override
                    public List<ChatMessage> apply(List<ChatMessage> chatMessages) throws Exception {
                        Collections.reverse(chatMessages);
                        return chatMessages;
                    }
                })
                .toObservable()
                .compose(RxTransformers.ioToMain())
                .compose(untilStop())
                .compose(RxTransformers.withoutErrorLog())
                .compose(bindUntilDestroy());
    }

    @Override
    public void resetState() {
        // Stops every running stream built with untilStop, including an in-flight page load, whose
        // doFinally then clears loading.
        destroySignal.onNext(new Object());
    }

    /**
     * New live messages go to index 0. The time is shown when the list was empty or when the
     * message is far from the previous newest item. Example: with the newest item at 10:00 and a
     * new one at 10:07, the flag comes from isOverFiveMinutesApart on those two. Callers have
     * already checked that conversation is set.
     */
    private void addMessage(ChatMessage message) {
        message.hasBackground = conversation.hasCoverImage();
        message.showTime = messages.size() == 0 || message.isOverFiveMinutesApart(messages.get(0));
        messages.add(0, message);
        view.updateItemState(0, message.showTime);
    }

    /**
     * Bus listener created by the latest ensureLoggedIn call that had to wait for login; that
     * call's doFinally unregisters it.
     */
    private Object loginListener;

    private void sendMessage(ChatMessage msg) {
        ChatManager.sendMessage(msg);
    }

    private ChatMessage buildMessage(String msgType, String msgData) {
        ChatMessage msg = new ChatMessage();
        // Maps conversationType to the message type. "1v1" gives "Private", "Private" and "Public"
        // give "GroupMessage", and any other value leaves type unset.
        switch (conversation.conversationType) {
            case "1v1":
                msg.type = "Private";
                break;
            case "Private":
            case "Public":
                msg.type = "GroupMessage";
                break;
        }
        msg.sender = UserSession.getUser();
        msg.conversationReceiver = conversation;

        MessageContent content = new MessageContent();
        content.type = msgType;
        // Image messages carry the path in imagePath; text and every other type carry the value in
        // data.
        switch (msgType) {
            case "Text":
                content.data = msgData;
                break;
            case "Image":
                content.imagePath = msgData;
                break;
            default:
                content.data = msgData;
        }
        msg.content = content;

        // createdAt is always set here; loadMessages drops parsed messages that lack it.
        msg.createdAt = new Date();

        return msg;
    }

    /**
     * Ends the upstream when destroySignal emits, so resetState can stop pending work while the
     * presenter stays in use.
     */
    private <T> ObservableTransformer<T, T> untilStop() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.takeUntil(destroySignal);
            }
        };
    }
}
