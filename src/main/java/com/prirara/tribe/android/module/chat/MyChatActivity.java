/*
 * Shows the current user's conversations in a RecyclerView and keeps that list in step with bus
 * events. The data lives in the presenter, a ChatListPresenter by default, and is fetched through
 * getChatList. The activity changes it through setItem and removeItem or by editing Conversation
 * objects in place, then notifies the MultiTypeAdapter and toggles the empty-state image. Pull to
 * refresh asks the presenter to reload, and message events update a row's last message and time. A
 * long press opens a dialog to mute, pin or mark a conversation read.
 */
package com.prirara.tribe.android.module.chat;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import app.routing.ScreenRouter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityMyChatBinding;
import com.prirara.tribe.android.databinding.DialogMyChatBinding;
import com.prirara.tribe.android.event.ConversationEvent;
import com.prirara.tribe.android.event.ConversationFilter;
import com.prirara.tribe.android.event.ConversationSelectEvent;
import com.prirara.tribe.android.event.UnreadEvent;
import com.prirara.tribe.android.model.blog.ChatMember;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.adapter.MyChatAdapter;
import com.prirara.tribe.android.module.chat.contract.ChatListView;
import com.prirara.tribe.android.module.chat.conversation.ChatListPresenter;
import com.prirara.tribe.android.module.chat.view.ChatGroupView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.im.ChatManager;
import com.prirara.tribe.android.util.event.GroupMessageEvent;
import com.prirara.tribe.android.util.event.MessageEvent;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MyChatActivity extends JalveVanActivity<ActivityMyChatBinding, ChatListView> implements ChatGroupView, MyChatAdapter.MyChatListener {

    /**
     * Created in initView; every later path that notifies it depends on initView having run first.
     */
    private MultiTypeAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createChatPresenter();
    }

    /**
     * Factory that a subclass can override to supply another ChatListView without touching
     * createPresenter.
     */
    protected ChatListView createChatPresenter() {
        return new ChatListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_chat;
    }

    @Override
    protected void initView() {
        binding.title.setText(R.string.my_chat);

        ViewThrottle.throttleClicks(binding.ivBack).subscribe(v -> onBackPressed());

        // Opens the create-chat screen with a null origin conversation.
        ViewThrottle.throttleClicks(binding.ivCreateChat).subscribe(v -> ScreenRouter.newCreateChatBuilder(null).start(MyChatActivity.this));

        // The listener passed to a reloads the list through the presenter; the null check covers a
        // refresh that fires while no presenter is set.
        binding.refreshLayout.a(refreshLayout -> {
            if (null != presenter) {
                presenter.loadChatList();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(MyChatActivity.this);
        binding.rvMyChatList.setLayoutManager(layoutManager);
        //设置分割线
        binding.rvMyChatList.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int itemPosition) {
                return new Y_DividerBuilder()
                        .d(true, ResourceUtil.getColor(R.color.divider_default), 0.5f, 0, 0).create();
            }
        });

        // The adapter renders the Items from getChatList(true, null), with each Conversation bound
        // by MyChatAdapter, which reports clicks back to this activity as its listener.
        adapter = new MultiTypeAdapter(presenter.getChatList(true, null));
        adapter.register(Conversation.class, new MyChatAdapter(this));
        binding.rvMyChatList.setAdapter(adapter);

    }

    @Override
    protected void refreshAfterCreate() {
        showContent();
    }

    @Override
    protected void registerEventBus() {
        // Registers with the RxBus so the @Subscribe methods below receive events.
        RxBusHolder.getBus().register(this);
    }

    @Subscribe
    public void onUpdateParticipantsEvent(ConversationFilter conversationFilter) {
        int index = 0;
        Items chats = presenter.getChatList(false, null);
        // The cast through raw Iterable lets the Items list, which holds plain objects, be walked
        // as Conversations; a non-Conversation item would throw ClassCastException.
        for (Conversation chat : (Iterable<Conversation>) (Iterable) chats) {
            if (chat.id.equals(conversationFilter.conversationId)) {
                boolean needRemove = true;
                for (ChatMember member : conversationFilter.conversations) {
                    if (member.member.id.equals(UserSession.getCurrentUser().id)) {
                        needRemove = false;
                        break;
                    }
                }

                if (needRemove) {
                    presenter.removeItem(index);
                } else {
                    chat.participants = conversationFilter.conversations;
                    presenter.setItem(index, chat);
                }

                // Redraws the list and the empty image after the remove or update.
                showGroupState(false, null);
                break;
            }
            index++;
        }
    }

    @Subscribe
    public void onCreateConversationEvent(ConversationEvent conversationEvent) {
        refreshAfterCreate();
    }

    @Subscribe
    public void onUpdateConversationEvent(ConversationSelectEvent conversationSelectEvent) {
        onGroupClick(conversationSelectEvent.conversation);
    }

    @Subscribe
    public void onUpdateMyChatListEvent(UnreadEvent UnreadEvent) {
        showGroupState(false, null);
    }

    @Subscribe
    public void onEventGroupMsgReceived(GroupMessageEvent groupMessageEvent) {
        updateLastMessage(groupMessageEvent.message);
    }

    @Subscribe
    public void onEventMsgReceived(MessageEvent messageEvent) {
        updateLastMessage(messageEvent.message);
    }

    /**
     * Finds the conversation the message was sent to and copies the message time into updatedAt.
     * Image messages show the pic_holder string as the last message, and any other type shows
     * content.data. Only the first matching row changes, and then the whole adapter is notified.
     * The message, its conversationReceiver and its content must be non-null.
     */
    private void updateLastMessage(ChatMessage message) {
        Items list = presenter.getChatList(true, message.conversationReceiver.id);
        for (Conversation chat : (Iterable<Conversation>) (Iterable) list) {
            if (!message.conversationReceiver.id.equals(chat.id)) {
                continue;
            }
            chat.updatedAt = message.createdAt;
            if ("Image".equals(message.content.type)) {
                chat.lastMessage = JalveVanApplication.getContext().getString(R.string.pic_holder);
            } else {
                chat.lastMessage = message.content.data;
            }

            notifyDataSetChanged();
            break;
        }

    }

    @Override
    public void onItemClick(final Conversation conversation) {
        ScreenRouter.newChatBuilder(conversation).start(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores state through ScreenRouter after the base class has restored its own;
        // onSaveInstanceState adds nothing beyond super.
        ScreenRouter.restoreMyChatState(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemLongClick(final Conversation conversation) {
        // Mute and pin states are read once when the dialog opens, so each button toggles against
        // that snapshot: a muted conversation shows enable_push, and its click unmutes. Every
        // action dismisses the dialog.
        final BaseDialog dialog = new BaseDialog(this, R.style.Dialog_Base);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        final DialogMyChatBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_my_chat, null, false);
        final boolean isMuted = ChatManager.isCurrentUserMuted(conversation);
        final boolean isTop = ChatManager.isTopConversation(conversation.id);

        binding.tvPush.setText(getString(isMuted ? R.string.enable_push: R.string.disable_push));
        binding.tvTop.setText(getString(isTop ? R.string.cancel_top: R.string.mark_top));

        ViewThrottle.throttleClicks(binding.tvPush).subscribe(v -> {
            if (!isMuted) {
                presenter.muteConversation(conversation.id);
            } else {
                presenter.unmuteConversation(conversation.id);
            }
            dialog.dismiss();
        });

        // The mark-read row appears only for conversations with unread messages.
        if (conversation.unreadCount > 0) {
            binding.layoutMarkRead.setVisibility(View.VISIBLE);
        } else {
            binding.layoutMarkRead.setVisibility(View.GONE);
        }
        ViewThrottle.throttleClicks(binding.tvMarkRead).subscribe(v -> {
            ChatManager.clearUnread2(conversation.id);
            dialog.dismiss();
        });

        ViewThrottle.throttleClicks(binding.tvTop).subscribe(v -> {
            // After the pin state flips, showGroupState(false, null) redraws the list so the
            // change shows.
            ChatManager.setTopConversation(!isTop, conversation.id);
            showGroupState(false, null);
            dialog.dismiss();
        });

        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    @Override
    public void onGroupClick(Conversation conversation) {
        Items list = presenter.getChatList(false, null);
        for (int i = 0; i < list.size(); i++) {
            Conversation oldGroup = (Conversation) list.get(i);
            if (oldGroup.id.equals(conversation.id)) {
                presenter.setItem(i, conversation);
                showGroupState(true, null);
                break;
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGroupState(boolean filterById, String conversationId) {
        if (null != presenter) {
            //没有消息时显示的图片
            if (CollectionUtils.isEmpty(presenter.getChatList(filterById, conversationId))) {
                binding.ivChatEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.ivChatEmpty.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showContent() {
        // The call to ie is queued through post, so showContent can be called from any thread and
        // runs after the layout's pending messages.
        binding.refreshLayout.post(() -> {
            binding.refreshLayout.ie(0);
        });
    }

    @Override
    public void hideContent() {
        // The call to ic is queued through post for the same reason as in showContent.
        binding.refreshLayout.post(() -> {
            binding.refreshLayout.ic(0);
        });
    }
}
