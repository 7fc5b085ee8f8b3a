/*
 * Shows a chat message as a single line of text, with no avatar or sender name, inside the shared
 * message frame. MessageAdapter inflates item_msg_info, passes the binding to createBindingHolder,
 * and later calls bindData on the InfoHolder, which copies the message content into the text view.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgInfoItemBinding;
import com.prirara.tribe.android.model.blog.ChatMessage;

/**
 * 描述: 信息消息列表项
 */
public class InfoMessageAdapter extends MessageAdapter<MsgInfoItemBinding, InfoMessageAdapter.InfoHolder> {

    public InfoMessageAdapter(MessageActionListener listener) {
        super(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_msg_info;
    }

    @Override
    protected InfoHolder createBindingHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, MsgInfoItemBinding binding, MessageActionListener listener) {
        return new InfoHolder(binding, listener);
    }

    static class InfoHolder
            extends MessageAdapter.MessageHolder<MsgInfoItemBinding> {

        protected InfoHolder(MsgInfoItemBinding binding, MessageActionListener listener) {
            super(binding);
        }

        @Override
        public void bindData(ChatMessage message) {
            // Only the content text is set; sender, avatar and send status are ignored for this
            // row type.
            binding.contentText.setText(message.content.data);
        }
    }

}
