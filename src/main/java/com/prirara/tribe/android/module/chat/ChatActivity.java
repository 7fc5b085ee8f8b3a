/*
 * Runs a single chat conversation screen and renders the presenter's shared item list in a
 * RecyclerView through five message binders. The ChatMessagePresenter is built either from a JSON
 * payload carried in an intent extra or from the conversation field. User actions such as sending
 * text, picking an image, joining, pulling to refresh or scrolling to the end go to the presenter,
 * which calls back through the ChatMessageView methods to redraw header, join prompts, list items
 * and the refresh spinner. scrollToBottom resets presenter state and either fetches the
 * conversation or shows it and loads messages. Sending is allowed only while the presenter reports
 * the user as joined.
 */
package com.prirara.tribe.android.module.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import app.routing.ScreenRouter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityChatBinding;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.model.common.NotificationPayload;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.adapter.InfoMessageAdapter;
import com.prirara.tribe.android.module.chat.adapter.LeftImageAdapter;
import com.prirara.tribe.android.module.chat.adapter.LeftTextAdapter;
import com.prirara.tribe.android.module.chat.adapter.MessageAdapter;
import com.prirara.tribe.android.module.chat.adapter.RightImageAdapter;
import com.prirara.tribe.android.module.chat.adapter.RightTextAdapter;
import com.prirara.tribe.android.module.chat.contract.ChatDetailView;
import com.prirara.tribe.android.module.chat.conversation.ChatMessagePresenter;
import com.prirara.tribe.android.module.chat.dialog.ChatJoinDialog;
import com.prirara.tribe.android.module.chat.view.ChatMessageView;
import com.prirara.tribe.android.util.ClipboardUtil;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.KeyboardUtil;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.CameraUtils;
import com.prirara.tribe.android.util.dialog.AppDialog;
import com.prirara.tribe.android.util.dialog.BottomDialog;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.im.ChatManager;
import com.prirara.tribe.android.util.share2.ShareLauncher;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import me.drakeet.multitype.MultiTypeAdapter;

public class ChatActivity extends JalveVanActivity implements ChatMessageView, MessageAdapter.MessageActionListener {
    /**
     * Read by createChatPresenter and onNewIntent; it must be non-null when the intent carries no
     * payload extra, because its id is read directly.
     */
    Conversation conversation;

    /**
     * Wraps the presenter's own item list, so presenter changes appear only after one of the
     * notify methods below is called.
     */
    private MultiTypeAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Holds the last dialog built by onMessageAdded so hideJoinDialog can dismiss it; null until
     * then.
     */
    private AppDialog joinDialog;

    @Override protected BasePresenter createPresenter() {
        return createChatPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override protected void injectDependencies() {
        ScreenRouter.injectChat(this);
    }

    /**
     * With the payload extra, Gson parses the JSON into NotificationPayload and only its
     * conversationId is passed, with a null conversation; otherwise the conversation field and its
     * id are passed.
     */
    protected ChatDetailView createChatPresenter() {
        ChatMessagePresenter presenter;
        if (getIntent().hasExtra("com.avos.avoscloud.Data")) {
            String data = getIntent().getStringExtra("com.avos.avoscloud.Data");
            LogUtil.d("ChatPushData", data);
            NotificationPayload chatPushData = new Gson().fromJson(data, NotificationPayload.class);
            presenter = new ChatMessagePresenter(null, chatPushData.conversationId);
        } else {
            presenter = new ChatMessagePresenter(conversation, conversation.id);
        }
        return presenter;
    }

    @Override @NonNull protected com.gyf.barlibrary.e getStatusBarConfig() {
        return super.getStatusBarConfig().bB(true).eg(18);
    }

    /**
     * setIntent runs first so the getIntent calls below see the new intent, and the current id is
     * read from the presenter before re-injection. The screen is switched and reloaded only when
     * the incoming id differs. Example: while showing id A, a payload naming B calls
     * updateChatInfo(null, B) and then scrollToBottom; a payload naming A changes nothing.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        String conversationId = ((ChatDetailView) presenter).getConversationId();
        ScreenRouter.injectChat(this);
        if (getIntent().hasExtra("com.avos.avoscloud.Data")) {
            String data = getIntent().getStringExtra("com.avos.avoscloud.Data");
            LogUtil.d("ChatPushData", data);
            NotificationPayload chatPushData = new Gson().fromJson(data, NotificationPayload.class);
            if (!conversationId.equals(chatPushData.conversationId)) {
                ((ChatDetailView) presenter).updateChatInfo(null, chatPushData.conversationId);
                scrollToBottom();
            }
        } else if (conversation != null && !conversationId.equals(conversation.id)) {
            ((ChatDetailView) presenter).updateChatInfo(conversation, conversation.id);
            scrollToBottom();
        }
    }

    /**
     * Detaches the adapter from the message list after the base teardown.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        ((ActivityChatBinding) binding).messageList.setAdapter(null);
    }

    @SuppressLint("ClickableViewAccessibility") @Override protected void initView() {
        // The cast requires the list's existing layout manager to be a LinearLayoutManager; any
        // other type throws ClassCastException.
        layoutManager = (LinearLayoutManager) ((ActivityChatBinding) binding).messageList.getLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        ((ActivityChatBinding) binding).messageList.setHasFixedSize(true);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // With change animations off, notifyItemChanged redraws a row in place instead of
        // cross-fading the old and new views.
        animator.setSupportsChangeAnimations(false);
        ((ActivityChatBinding) binding).messageList.setItemAnimator(animator);

        adapter = new MultiTypeAdapter(((ChatDetailView) presenter).getItems());
        adapter.register(ChatMessage.class)
                .to(new LeftTextAdapter(this), new LeftImageAdapter(this), new RightTextAdapter(this),
                        new RightImageAdapter(this), new InfoMessageAdapter(this))
                .withClassLinker((position, item) -> {
                    // Messages without a sender, and any type other than Image or Text, use
                    // InfoMessageAdapter; Image and Text go right when sent by this user and left
                    // otherwise. Example: a Text message with a sender and isSentByMe true maps to
                    // RightTextAdapter. For messages with a sender, content.type is switched on,
                    // so it must be non-null.
                    if (item.hasSender()) {
                        boolean isSelf = item.isSentByMe();
                        switch (item.content.type) {
                            case "Image":
                                return isSelf ? RightImageAdapter.class : LeftImageAdapter.class;
                            case "Text":
                                return isSelf ? RightTextAdapter.class : LeftTextAdapter.class;
                            case "SystemMessage":
                            default:
                                return InfoMessageAdapter.class;
                        }
                    }
                    return InfoMessageAdapter.class;
                });
        ((ActivityChatBinding) binding).messageList.setAdapter(adapter);

        ViewThrottle.throttleClicks(((ActivityChatBinding) binding).backImage).subscribe(ignored -> onBackPressed());

        ViewThrottle.throttleClicks(((ActivityChatBinding) binding).chatProfile).subscribe(ignored -> openChatInfo());

        ViewThrottle.throttleClicks(((ActivityChatBinding) binding).joinText).subscribe(ignored -> ((ChatDetailView) presenter).joinConversation());

        ViewThrottle.throttleClicks(((ActivityChatBinding) binding).picture).subscribe(ignored -> openContactPicker());

        ViewThrottle.throttleClicks(((ActivityChatBinding) binding).sendIcon).subscribe(ignored -> sendMessage());

        // The placeholder is visible only for non-members (see showConversationInfo), so a tap on
        // it just explains why input is blocked.
        ViewThrottle.throttleClicks(((ActivityChatBinding) binding).contentPlaceholder).subscribe(ignored -> showNeedJoinToast());

        RxSwipeRefreshLayout.refreshes(((ActivityChatBinding) binding).messageRefresh)
                .subscribe(ignored -> ((ChatDetailView) presenter).loadMessages(false));

        com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView.scrollEvents(((ActivityChatBinding) binding).messageList).subscribe(event -> {
            // Runs on every scroll event: whenever the last adapter index is fully visible,
            // loadMessages(false) is requested again, the same call as pull-to-refresh. With 20
            // items, reaching index 19 triggers it.
            final int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition == adapter.getItemCount() - 1) {
                ((ChatDetailView) presenter).loadMessages(false);
            }
        });

        RxTextView.textChanges(((ActivityChatBinding) binding).contentEdit).subscribe(dataBeforeTextChanged -> {
            // The flag is true when the trimmed text is empty, so the send icon is selected only
            // when there is non-whitespace text; input of two spaces leaves it unselected.
            boolean hasContent = TextUtils.isEmpty(((ActivityChatBinding) binding).contentEdit.getText().toString().trim());
            ((ActivityChatBinding) binding).sendIcon.setSelected(!hasContent);
        });

        // Scroll to the newest message when the input area shrinks while the text field has focus
        com.jakewharton.rxbinding2.view.RxView.layoutChangeEvents(((ActivityChatBinding) binding).bottomLayout).subscribe(layoutChangeEvent -> {
            // bottom() and oldBottom() come from the layout-change event; the scroll fires only when the
            // first is smaller than the second and the input has focus.
            if (layoutChangeEvent.bottom() < layoutChangeEvent.oldBottom()) {
                if (((ActivityChatBinding) binding).contentEdit.isFocused()) {
                    scrollToTop();
                }
            }
        });
        ((ActivityChatBinding) binding).messageRefresh.setOnInterceptTouchEvent((view, ev) -> {
            // Any touch on the refresh layout hides the keyboard; returning false leaves the touch
            // to normal handling.
            KeyboardUtil.hideKeyboard(((ActivityChatBinding) binding).contentEdit);
            return false;
        });
    }

    /**
     * Without a conversation in the presenter it only calls fetchConversation; with one it draws
     * header and info, asks for join info when not joined, and loads messages with true. For
     * non-members the order matters: showConversationInfo makes joinLayout visible and the next
     * lines hide it again while join info is fetched.
     */
    @Override public void scrollToBottom() {
        hideJoinDialog();
        ((ChatDetailView) presenter).resetState();
        if (((ChatDetailView) presenter).getConversation() == null) {
            ((ChatDetailView) presenter).fetchConversation();
        } else {
            showHeaderBackground();
            showConversationInfo();
            if (!((ChatDetailView) presenter).isJoined()) {
                ((ChatDetailView) presenter).fetchJoinInfo();
                ((ActivityChatBinding) binding).joinLayout.setVisibility(View.GONE);
            }
            ((ChatDetailView) presenter).loadMessages(true);
        }
    }

    private void hideJoinDialog() {
        ((ActivityChatBinding) binding).joinLayout.setVisibility(View.GONE);
        if (joinDialog != null) {
            joinDialog.dismiss();
        }
    }

    @Override public void showHeaderBackground() {
        // Needs a non-null conversation. With a cover image, the title strip becomes a flat
        // translucent color and the cover URL, with the ImageUrls width suffix appended, fills the
        // background view; without one, the session user's header image is drawn in the title
        // strip under a shadow foreground and the background view is hidden.
        if (((ChatDetailView) presenter).getConversation().hasCoverImage()) {
            GlideImageLoader.clearImage(this, ((ActivityChatBinding) binding).titleBackground);
            ((ActivityChatBinding) binding).titleBackground.setImageDrawable(new ColorDrawable(ResourceUtil.getColor(R.color.color_33000000)));
            ((ActivityChatBinding) binding).titleBackground.setForeground(null);
            ((ActivityChatBinding) binding).background.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImageWithDefaultBackground(((ActivityChatBinding) binding).background,
                    ((ChatDetailView) presenter).getConversation().coverImage + ImageUrls.getWidth1280Url());
        } else {
            GlideImageLoader.loadForegroundImage(((ActivityChatBinding) binding).titleBackground, UserSession.getInstance().headerImage);
            ((ActivityChatBinding) binding).titleBackground.setForeground(ResourceUtil.getDrawable(R.drawable.bg_header_shadow));
            ((ActivityChatBinding) binding).background.setVisibility(View.GONE);
        }
    }

    @Override public void showConversationInfo() {
        ((ActivityChatBinding) binding).title.setText(((ChatDetailView) presenter).getConversation().getDisplayTitle());

        // Members get the join panel and placeholder hidden; non-members see the owner's avatar,
        // the conversation name and notice in the join panel, plus the placeholder whose tap shows
        // the join toast.
        if (((ChatDetailView) presenter).isJoined()) {
            ((ActivityChatBinding) binding).joinLayout.setVisibility(View.GONE);
            ((ActivityChatBinding) binding).contentPlaceholder.setVisibility(View.GONE);
        } else {
            GlideImageLoader.loadAvatar(((ActivityChatBinding) binding).avatar, ((ChatDetailView) presenter).getConversation().getOwner().avatarUrl);
            ((ActivityChatBinding) binding).titleText.setText(((ChatDetailView) presenter).getConversation().name);
            ((ActivityChatBinding) binding).description.setText(((ChatDetailView) presenter).getConversation().conversationNotice);
            ((ActivityChatBinding) binding).joinLayout.setVisibility(View.VISIBLE);
            ((ActivityChatBinding) binding).contentPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    @Override public void showRetry() {
        ((ActivityChatBinding) binding).title.setText(((ChatDetailView) presenter).getConversation().getDisplayTitle());
    }

    /**
     * Starts an image pick with request code 1001, which onActivityResult turns into sendImage;
     * non-members get the join toast instead.
     */
    private void openContactPicker() {
        if (checkCanSend()) {
            CameraUtils.pickImage2(this, 1001);
        }
    }

    private void sendMessage() {
        // Blank text is ignored before the join check, so a tap with nothing typed never shows the
        // join toast.
        if (!StringUtils.isBlank(((ActivityChatBinding) binding).contentEdit.getText().toString())) {
            if (checkCanSend()) {
                doSendText();
            }
        }
    }

    /**
     * Not a pure check: a false result also shows the join toast, so callers need not show it.
     */
    private boolean checkCanSend() {
        boolean canSend;
        if (((ChatDetailView) presenter).isJoined()) {
            canSend = true;
        } else {
            canSend = false;
            showNeedJoinToast();
        }
        return canSend;
    }

    /**
     * The untrimmed text goes to the presenter; clearing the field afterwards also fires the text
     * watcher, which deselects the send icon.
     */
    private void doSendText() {
        ((ChatDetailView) presenter).sendText(((ActivityChatBinding) binding).contentEdit.getText().toString());
        ((ActivityChatBinding) binding).contentEdit.setText("");
    }

    private void showNeedJoinToast() {
        showToast(R.string.need_join_to_send_message);
    }

    /**
     * Confirming calls joinConversation; declining brings back the inline join panel so the user
     * can still join from there.
     */
    @Override public void onMessageAdded(Member member) {
        joinDialog = new ChatJoinDialog.ChatJoinDialogBuilder(this, ((ChatDetailView) presenter).getConversation(), member).positiveText(R.string.join)
                .onPositive((dialog, which) ->
                        ((ChatDetailView) presenter).joinConversation())
                .onNegative((dialog, which) ->
                        ((ActivityChatBinding) binding).joinLayout.setVisibility(View.VISIBLE)
                )
                .show();
    }

    @Override public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Notifies the insert, then follows it to position 0 only when the first row was already on
     * screen, so a user scrolled away is not pulled back. Example: an insert at 0 while index 0 is
     * visible scrolls; an insert at 0 while index 5 is the first visible does not.
     */
    @Override public void updateItemState(int position, boolean shouldScrollToNew) {
        adapter.notifyItemInserted(position);
        if (position == 0 && isFirstItemVisible()) {
            scrollToTop();
        }
    }

    @Override public void notifyItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    private boolean isFirstItemVisible() {
        return layoutManager.findFirstVisibleItemPosition() == 0;
    }

    public void scrollToTop() {
        setTyping(false);
    }

    /**
     * Jumps to position 0 at once; with true, it also posts a second identical jump to run later
     * on the UI thread, so it still lands at 0 after work queued behind this call.
     */
    @Override public void setTyping(boolean scrollToBottom) {
        layoutManager.scrollToPositionWithOffset(0, 0);
        if (scrollToBottom) {
            ((ActivityChatBinding) binding).getRoot().post(() -> layoutManager.scrollToPositionWithOffset(0, 0));
        }
    }

    @Override public void showEmptyState() {
        ((ActivityChatBinding) binding).joinLayout.setVisibility(View.VISIBLE);
    }

    @Override public void onAvatarClick(String objectId) {
        ScreenRouter.newPersonalBuilder(objectId).start(this);
    }

    @Override public void onRetryClick(ChatMessage message) {
        // The retry icon of a failed message sends it again.
        ChatManager.sendMessage(message);
    }

    @Override public void onContentLongClick(ChatMessage message) {
        // Only messages with non-empty content.data get the one-item menu; index 0, its only item,
        // copies that data and shows a toast.
        if (!TextUtils.isEmpty(message.content.data)) {
            new BottomDialog.Builder(this)
                    .items(new String[]{getString(R.string.copy)})
                    .itemsCallback((which, dialog) -> {
                        switch (which) {
                            case 0:
                                ClipboardUtil.copyToClipboard(message.content.data);
                                showToast(R.string.copied_to_clipboard);
                                break;
                        }
                    })
                    .show();
        }
    }

    /**
     * indexOf finds the tapped message in the list the presenter emits, and the whole list plus
     * that index go to ShareLauncher; a message at index 3 opens it at 3. A message not in the
     * list gives -1 and nothing opens.
     */
    @Override public void onContentClick(ChatMessage message) {
        ((ChatDetailView) presenter).getMessageList().subscribe(chatMessages -> {
            int position = chatMessages.indexOf(message);
            if (position >= 0) {
                ShareLauncher.shareItems(ChatActivity.this, chatMessages, position);
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; for request 1001 the first path from the returned
        // intent is sent as an image.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    String imageUrlList = LevelDrawables.getFirstPath(data);
                    ((ChatDetailView) presenter).sendImage(imageUrlList);
                    break;
            }
        }
    }

    /**
     * The spinner change is posted to the view's queue rather than applied at once; hideContent
     * does the same to turn it off.
     */
    @Override public void showContent() {
        ((ActivityChatBinding) binding).messageRefresh.post(() -> ((ActivityChatBinding) binding).messageRefresh.setRefreshing(true));
    }

    @Override public void hideContent() {
        ((ActivityChatBinding) binding).messageRefresh.post(() -> ((ActivityChatBinding) binding).messageRefresh.setRefreshing(false));
    }

    private void openChatInfo() {
        ScreenRouter.newChatProfileBuilder(((ChatDetailView) presenter).getConversation()).start(this);
    }
}
