/*
 * Base adapter for messages drawn on the left side, which wraps a type-specific content view in a
 * frame showing the sender's avatar and nickname. When MessageAdapter builds a row,
 * createBindingHolder inflates the content layout chosen by the subclass directly into the frame's
 * contentLayout and asks the subclass for the content holder. LeftFrameHolder then binds the
 * sender details and passes the message down to that content holder. Subclasses therefore only
 * supply a content layout id and a holder.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgFrameLeftItemBinding;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

/**
 * 描述: 消息在左侧的适配器
 */
public abstract class LeftFrameAdapter<ContentBinding extends ViewDataBinding, ContentVH extends MessageAdapter.BindingHolder<ContentBinding>>
        extends MessageAdapter<MsgFrameLeftItemBinding, LeftFrameAdapter.LeftFrameHolder<ContentBinding, ContentVH>> {

    public LeftFrameAdapter(MessageActionListener listener) {
        super(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_msg_frame_left;
    }

    @SuppressWarnings("unchecked")
    protected abstract ContentVH createContentHolder(ContentBinding binding, MessageActionListener listener);

    @LayoutRes
    protected abstract int getContentLayoutId();

    @Override
    protected LeftFrameHolder<ContentBinding, ContentVH> createBindingHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, MsgFrameLeftItemBinding binding, MessageActionListener listener) {
        // The content layout is attached to contentLayout at once (attach flag true), so the
        // content holder's views sit inside the left frame from creation.
        ContentVH contentHolder = createContentHolder(DataBindingUtil.inflate(inflater, getContentLayoutId(), binding.contentLayout, true), listener);
        return new LeftFrameHolder<>(binding, contentHolder, listener);
    }

    static final class LeftFrameHolder<ContentBinding extends ViewDataBinding, ContentVH extends MessageAdapter.BindingHolder<ContentBinding>>
            extends MessageAdapter.MessageHolder<MsgFrameLeftItemBinding> {

        protected ContentVH contentHolder;

        protected LeftFrameHolder(MsgFrameLeftItemBinding frameBinding, ContentVH contentHolder, MessageActionListener listener) {
            super(frameBinding);
            this.contentHolder = contentHolder;

            // mItem is read when the tap arrives, not at construction, so the id reflects the
            // message bound at that moment.
            ViewThrottle.throttleClicks(binding.avatarImage).subscribe(ignored -> listener.onAvatarClick(mItem.sender.id));
        }

        @Override
        public void bindData(ChatMessage message) {
            // 是否有背景图
            if (!message.hasBackground) {
                // The colour is chosen by hasBackground, and both branches set one because holders
                // are reused and would otherwise keep the previous row's colour.
                binding.nicknameText.setTextColor(ResourceUtil.getColor(R.color.chat_text_name));
            } else {
                binding.nicknameText.setTextColor(ResourceUtil.getColor(R.color.chat_text_name_with_bg));
            }
            GlideImageLoader.loadAvatar(binding.avatarImage, message.sender.avatarUrl);
            binding.nicknameText.setText(message.sender.nickName);

            // The message is handed to the content holder last; subclasses override setMessage to
            // store it and fill the text or image.
            contentHolder.setMessage(message);
        }
    }
}
