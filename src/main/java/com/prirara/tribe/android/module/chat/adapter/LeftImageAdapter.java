/*
 * Left-side message variant whose content is an image. It plugs item_msg_content_image into
 * LeftFrameAdapter and supplies LeftImageHolder, which loads the picture through
 * MessageBinders.bindImage each time a message is set.
 */
package com.prirara.tribe.android.module.chat.adapter;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgContentImageItemBinding;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.util.rx.ViewThrottle;

/**
 * 描述: 左边显示图片的消息
 */

public class LeftImageAdapter extends LeftFrameAdapter<MsgContentImageItemBinding, LeftImageAdapter.LeftImageHolder> {

    public LeftImageAdapter(MessageActionListener listener) {
        super(listener);
    }

    @Override
    protected LeftImageHolder createContentHolder(MsgContentImageItemBinding binding, MessageActionListener listener) {
        return new LeftImageHolder(binding, listener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_msg_content_image;
    }

    static final class LeftImageHolder
            extends MessageAdapter.BindingHolder<MsgContentImageItemBinding>
            implements MessageBinders.ImageBinding {

        public LeftImageHolder(MsgContentImageItemBinding binding, MessageAdapter.MessageActionListener listener) {
            super(binding);
            // The click reads the message field at tap time; only messages for which
            // hasNonGifImage returns true are reported to onContentClick, and other taps are
            // dropped.
            ViewThrottle.throttleClicks(binding.contentImage).subscribe(ignored -> {
                if (message.hasNonGifImage()) {
                    listener.onContentClick(message);
                }
            });
        }

        @Override
        public MsgContentImageItemBinding getBinding() {
            return binding;
        }

        @Override
        protected void setMessage(ChatMessage message) {
            super.setMessage(message);
            // Stores the message first so later taps refer to it, then loads the image for it.
            MessageBinders.bindImage(this, message);
        }
    }
}
