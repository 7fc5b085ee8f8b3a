/*
 * Binds a Conversation into the item_chat row layout and reports row taps to a ChatListener. The
 * base binder inflates getLayoutId's layout and hands the binding to createHolder, which builds a
 * ChatViewHolder carrying the listener. bind then fills the display title, notice, owner avatar
 * and a thumbnail-sized cover.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ChatItemBinding;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class ChatAdapter extends BindingItemBinder {

    private final ChatListener listener;

    public ChatAdapter(ChatListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        // The cast assumes the binding was inflated from item_chat, the layout returned by
        // getLayoutId.
        return newHolder((ChatItemBinding) binding);
    }

    @NonNull
    protected ChatViewHolder newHolder(ChatItemBinding binding) {
        return new ChatViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat;
    }

    public interface ChatListener {

        void onItemClick(Conversation chat);
    }

    static class ChatViewHolder extends BindingViewHolder<ChatItemBinding, Conversation> {

        @Override
        public void bind(Object item) {
            bindData((Conversation) item);
        }

        protected ChatViewHolder(ChatItemBinding binding, ChatListener listener) {
            super(binding);

            // The tap handler is wired once per holder and reads mItem when the tap arrives, so
            // after the holder is rebound a tap reports whichever Conversation it shows at that
            // moment.
            ViewThrottle.throttleClicks(binding.getRoot()).subscribe(ignored -> listener.onItemClick(mItem));
        }

        public void bindData(Conversation chat) {
            binding.nameText.setText(chat.getDisplayTitle());
            binding.descriptionText.setText(chat.conversationNotice);

            GlideImageLoader.loadAvatar(binding.avatarImage, chat.getOwner().avatarUrl);
            // The cover URL is the stored cover path with the 1280x640 thumbnail suffix from
            // ImageUrls appended.
            GlideImageLoader.loadImageWithDefaultBackground(binding.coverImage, chat.coverImage + ImageUrls.getThumb1280x640Url());
        }
    }
}
