/*
 * Right-side message variant whose content is an image. It supplies item_msg_content_image and
 * RightImageHolder to RightFrameAdapter, and the holder loads the picture through
 * MessageBinders.bindImage whenever a message is set.
 */
package com.prirara.tribe.android.module.chat.adapter;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgContentImageItemBinding;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.util.rx.ViewThrottle;

/**
 * 描述: 显示图片的右侧消息
 */
public class RightImageAdapter extends RightFrameAdapter<MsgContentImageItemBinding, RightImageAdapter.RightImageHolder> {

    public RightImageAdapter(MessageActionListener listener) {
        super(listener);
    }

    @Override
    protected RightImageHolder createContentHolder(MsgContentImageItemBinding binding, MessageActionListener listener) {
        return new RightImageHolder(binding, listener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_msg_content_image;
    }

    static final class RightImageHolder
            extends MessageAdapter.BindingHolder<MsgContentImageItemBinding>
            implements MessageBinders.ImageBinding {

        public RightImageHolder(MsgContentImageItemBinding binding, MessageAdapter.MessageActionListener listener) {
            super(binding);

            // Taps read the stored message when they arrive and are forwarded to onContentClick
            // only when hasNonGifImage returns true; other taps do nothing.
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
        public void setMessage(ChatMessage message) {
            // Stores the message before loading, so taps made while the image loads already refer
            // to it.
            super.setMessage(message);
            MessageBinders.bindImage(this, message);
        }
    }
}
