/*
 * Renders one of the user's conversations in item_my_chat with the last message, a formatted time,
 * the owner avatar, a mute icon and an unread badge. Taps and long presses go to MyChatListener.
 * Both gestures are wired once per holder and report the holder's mItem when they fire. The row
 * background shows state: unread comes before pinned (top), and pinned comes before normal.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MyChatItemBinding;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.ScoreFormatter;
import com.prirara.tribe.android.util.im.ChatManager;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class MyChatAdapter extends BindingItemBinder {

    private final MyChatListener listener;

    public MyChatAdapter(MyChatListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        return newHolder((MyChatItemBinding) binding);
    }

    @NonNull
    protected MyChatViewHolder newHolder(MyChatItemBinding binding) {
        return new MyChatViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_chat;
    }

    public interface MyChatListener {

        void onItemClick(Conversation chat);

        void onItemLongClick(Conversation chat);
    }

    static class MyChatViewHolder extends BindingViewHolder<MyChatItemBinding, Conversation> {

        @Override
        public void bind(Object item) {
            bindData((Conversation) item);
        }

        protected MyChatViewHolder(MyChatItemBinding binding, MyChatListener listener) {
            super(binding);

            ViewThrottle.throttleClicks(binding.getRoot()).subscribe(ignored -> listener.onItemClick(mItem));
            // Unlike taps, long presses are not passed through ViewThrottle.
            com.jakewharton.rxbinding2.view.RxView.longClicks(binding.getRoot()).subscribe(ignored -> listener.onItemLongClick(mItem));
        }

        public void bindData(Conversation chat) {
            binding.nameText.setText(chat.name);
            binding.messageText.setText(chat.lastMessage);
            // The timestamp is formatted by ScoreFormatter.formatSmartDate.
            binding.timeText.setText(ScoreFormatter.formatSmartDate(chat.lastMessagedAt));

            GlideImageLoader.loadAvatar(binding.avatarImage, chat.getOwner().avatarUrl);

            // Mute state comes from ChatManager for the current user, not from a Conversation
            // field.
            boolean currentUserMuted = ChatManager.isCurrentUserMuted(chat);
            binding.muteIcon.setVisibility(currentUserMuted ? View.VISIBLE : View.GONE);

            // An unreadCount of zero or below hides the badge; the badge text comes from
            // getUnreadCountText rather than the raw number.
            if (chat.unreadCount > 0) {
                binding.unreadCountText.setVisibility(View.VISIBLE);
                binding.unreadCountText.setText(chat.getUnreadCountText());
                binding.getRoot().setBackground(ResourceUtil.getDrawable(R.drawable.sel_bg_my_chat_unread));
            } else {
                binding.unreadCountText.setVisibility(View.GONE);
                // Pin state is checked only when nothing is unread, so an unread pinned chat still
                // gets the unread background.
                boolean isTop = ChatManager.isTopConversation(chat.id);
                if (isTop) {
                    binding.getRoot().setBackground(ResourceUtil.getDrawable(R.drawable.sel_bg_my_chat_top));
                } else {
                    binding.getRoot().setBackground(ResourceUtil.getDrawable(R.drawable.sel_bg_my_chat_normal));
                }
            }
        }
    }
}
