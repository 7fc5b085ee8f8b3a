/*
 * Shows the chat's name and notice in the profile header row, item_chat_profile_header. It takes
 * no listener, so the row is display-only.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ChatProfileHeaderItemBinding;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;

public class ProfileHeaderAdapter extends BindingItemBinder {

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        // The cast relies on the binding having been inflated from getLayoutId's header layout.
        return newHolder((ChatProfileHeaderItemBinding) binding);
    }

    @NonNull
    protected ProfileHeaderViewHolder newHolder(ChatProfileHeaderItemBinding binding) {
        return new ProfileHeaderViewHolder(binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_profile_header;
    }

    static class ProfileHeaderViewHolder extends BindingViewHolder<ChatProfileHeaderItemBinding, Conversation> {

        @Override
        public void bind(Object item) {
            bindData((Conversation) item);
        }

        protected ProfileHeaderViewHolder(ChatProfileHeaderItemBinding binding) {
            super(binding);
        }

        public void bindData(Conversation chat) {
            // Uses the raw name field, whereas the chat list row uses getDisplayTitle.
            binding.nameText.setText(chat.name);
            binding.descriptionText.setText(chat.conversationNotice);
        }
    }
}
