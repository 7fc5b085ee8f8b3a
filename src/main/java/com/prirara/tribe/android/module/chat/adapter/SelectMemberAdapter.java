/*
 * Lists ChatMember entries in item_chat_select_member with avatar and nickname, and reports a tap
 * on a row through SelectMemberListener.onMemberSelected. The listener passes from the adapter
 * into each holder. bindData then attaches a throttled tap that passes the member bound at that
 * time.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ChatSelectMemberItemBinding;
import com.prirara.tribe.android.model.blog.ChatMember;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class SelectMemberAdapter extends BindingItemBinder {

    private final SelectMemberListener listener;

    public SelectMemberAdapter(SelectMemberListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        return newHolder((ChatSelectMemberItemBinding) binding);
    }

    @NonNull
    protected SelectMemberViewHolder newHolder(ChatSelectMemberItemBinding binding) {
        return new SelectMemberViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_select_member;
    }

    public interface SelectMemberListener {

        void onMemberSelected(ChatMember member);
    }

    static class SelectMemberViewHolder extends BindingViewHolder<ChatSelectMemberItemBinding, ChatMember> {

        /**
         * May be null; bindData checks it before calling.
         */
        SelectMemberListener listener;

        @Override
        public void bind(Object item) {
            bindData((ChatMember) item);
        }

        protected SelectMemberViewHolder(ChatSelectMemberItemBinding binding, SelectMemberListener listener) {
            super(binding);

            this.listener = listener;
        }

        public void bindData(ChatMember member) {
            GlideImageLoader.loadAvatar(binding.avatarImage, member.member.avatarUrl);
            binding.nicknameText.setText(member.member.nickName);

            // The whole row is the tap target, and the member captured in this bind call is the
            // one reported.
            ViewThrottle.throttleClicks(binding.getRoot()).subscribe(ignored -> {
                if (listener != null) {
                    listener.onMemberSelected(member);
                }
            });
        }
    }
}
