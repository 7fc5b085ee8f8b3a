/*
 * Right-side message variant whose content is text. RightFrameAdapter inflates
 * item_msg_content_text into the frame, and RightTextHolder fills it with MessageBinders.bindText
 * and picks a right-hand bubble by line count.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.graphics.Color;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgContentTextItemBinding;
import com.prirara.tribe.android.model.blog.ChatMessage;

/**
 * 描述: 文字右侧消息
 */

public class RightTextAdapter extends RightFrameAdapter<MsgContentTextItemBinding, RightTextAdapter.RightTextHolder> {

    public RightTextAdapter(MessageActionListener listener) {
        super(listener);
    }

    @Override
    protected RightTextHolder createContentHolder(MsgContentTextItemBinding binding, MessageActionListener listener) {
        return new RightTextHolder(binding, listener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_msg_content_text;
    }

    static final class RightTextHolder
            extends MessageAdapter.BindingHolder<MsgContentTextItemBinding>
            implements MessageBinders.TextBinding {

        public RightTextHolder(MsgContentTextItemBinding binding, MessageAdapter.MessageActionListener listener) {
            super(binding);

            // White text is set once at construction because it does not depend on the message.
            binding.contentText.setTextColor(Color.WHITE);
            // Long presses report the message stored at press time and are not throttled.
            com.jakewharton.rxbinding2.view.RxView.longClicks(binding.contentText).subscribe(v -> listener.onContentLongClick(message));
        }

        @Override
        public void setMessage(ChatMessage message) {
            super.setMessage(message);
            MessageBinders.bindText(this, message);

            // layout after text set
            binding.contentText.post(() -> {
                // Line count is only known after layout, hence the posted task: more than one line
                // picks the multi-line right bubble, and a single line picks the plain one.
                if (binding.contentText.getLineCount() > 1) {
                    binding.contentText.setBackgroundResource(R.drawable.sel_bg_msg_text_right_multi_lines);
                } else {
                    binding.contentText.setBackgroundResource(R.drawable.sel_bg_msg_text_right);
                }
            });
        }

        @Override
        public MsgContentTextItemBinding getBinding() {
            return binding;
        }
    }
}
