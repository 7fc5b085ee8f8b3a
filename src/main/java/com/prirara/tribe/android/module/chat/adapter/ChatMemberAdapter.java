/*
 * Shows a CheckStatusParticipant as a selectable member row in item_chat_member and forwards taps
 * to a ChatMemberListener. The holder keeps the listener. bindData loads the avatar, nickname and
 * level icon, maps the checkStatus string onto the check box's selected and enabled states, and
 * then wires a throttled tap for that member.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ChatMemberItemBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.chat.model.CheckStatusParticipant;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class ChatMemberAdapter extends BindingItemBinder {

    private final ChatMemberListener listener;

    public ChatMemberAdapter(ChatMemberListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        return newHolder((ChatMemberItemBinding) binding);
    }

    @NonNull
    protected ChatMemberViewHolder newHolder(ChatMemberItemBinding binding) {
        return new ChatMemberViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_member;
    }

    public interface ChatMemberListener {

        void onMemberClick(CheckStatusParticipant participant);
    }

    static class ChatMemberViewHolder extends BindingViewHolder<ChatMemberItemBinding, CheckStatusParticipant> {

        /**
         * Kept on the holder because the tap is wired in bindData rather than in the constructor;
         * it may be null, which bindData checks before calling it.
         */
        ChatMemberListener listener;

        @Override
        public void bind(Object item) {
            bindData((CheckStatusParticipant) item);
        }

        protected ChatMemberViewHolder(ChatMemberItemBinding binding, ChatMemberListener listener) {
            super(binding);

            this.listener = listener;
        }

        public void bindData(CheckStatusParticipant member) {
            GlideImageLoader.loadAvatar(binding.avatarImage, member.participant.member.avatarUrl);

            // checkStatus is compared case-sensitively against three strings; any other value,
            // null included, changes neither state, so the box keeps whatever the holder last
            // showed.
            if ("Unchecked".equals(member.checkStatus)) {
                binding.checkBox.setSelected(false);
                binding.checkBox.setEnabled(true);
            } else if ("CheckedDisable".equals(member.checkStatus)) {
                // Shown as selected while disabled.
                binding.checkBox.setSelected(true);
                binding.checkBox.setEnabled(false);
            } else if ("Checked".equals(member.checkStatus)) {
                // Checked is selected and left enabled, unlike CheckedDisable, which shows the
                // same selection but disables the box.
                binding.checkBox.setEnabled(true);
                binding.checkBox.setSelected(true);
            }

            binding.nicknameText.setText(member.participant.member.nickName);
            // The level icon is chosen by LevelDrawables from the member's level, using the row's
            // context.
            binding.levelImage.setImageDrawable(LevelDrawables.getLevelDrawable(binding.getRoot().getContext(), member.participant.member.level));

            // The tap reports the member captured in this bind call, not a holder field.
            ViewThrottle.throttleClicks(binding.getRoot()).subscribe(ignored -> {
                if (listener != null) {
                    listener.onMemberClick(member);
                }
            });
        }
    }
}
