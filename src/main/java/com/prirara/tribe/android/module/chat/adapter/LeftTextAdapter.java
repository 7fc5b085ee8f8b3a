/*
 * Left-side message variant whose content is text. LeftFrameAdapter inflates item_msg_content_text
 * into the frame, and LeftTextHolder fills it through MessageBinders.bindText, then picks a bubble
 * background by line count.
 */
package com.prirara.tribe.android.module.chat.adapter;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgContentTextItemBinding;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.util.ResourceUtil;

/**
 * 描述: 左侧显示文字的消息
 */

public class LeftTextAdapter extends LeftFrameAdapter<MsgContentTextItemBinding, LeftTextAdapter.LeftTextHolder> {

    public LeftTextAdapter(MessageActionListener listener) {
        super(listener);
    }

    @Override
    protected LeftTextHolder createContentHolder(MsgContentTextItemBinding binding, MessageActionListener listener) {
        return new LeftTextHolder(binding, listener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_msg_content_text;
    }

    static final class LeftTextHolder
            extends MessageAdapter.BindingHolder<MsgContentTextItemBinding>
            implements MessageBinders.TextBinding {

        public LeftTextHolder(MsgContentTextItemBinding binding, MessageAdapter.MessageActionListener listener) {
            super(binding);

            // The text colour is fixed once at construction because it does not vary per message.
            binding.contentText.setTextColor(ResourceUtil.getColor(R.color.text_title));
            // Long presses report the message held in the field at press time; unlike image taps,
            // they are not throttled.
            com.jakewharton.rxbinding2.view.RxView.longClicks(binding.contentText).subscribe(v -> listener.onContentLongClick(message));
        }

        @Override
        public void setMessage(ChatMessage message) {
            super.setMessage(message);
            MessageBinders.bindText(this, message);

            // layout after text set
            binding.contentText.post(() -> {
                // getLineCount is only meaningful after layout, so the check runs in a posted
                // task. Two or more lines select the multi-line bubble; one line selects the
                // single-line bubble.
                if (binding.contentText.getLineCount() > 1) {
                    binding.contentText.setBackgroundResource(R.drawable.sel_bg_msg_text_left_multi_lines);
                } else {
                    binding.contentText.setBackgroundResource(R.drawable.sel_bg_msg_text_left);
                }
            });
        }

        @Override
        public MsgContentTextItemBinding getBinding() {
            return binding;
        }
    }
}
