/*
 * Static helpers that fill the shared text and image content layouts from a message, used by both
 * the left and right holders. Holders expose their binding through the HasBinding interfaces, so
 * one helper serves both sides.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import com.prirara.tribe.android.databinding.MsgContentImageItemBinding;
import com.prirara.tribe.android.databinding.MsgContentTextItemBinding;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.util.glide.GlideImageLoader;

/**
 * 描述: 消息类型的绑定处理
 */

public class MessageBinders {

    public static void bindText(MessageBinders.TextBinding holder, ChatMessage message) {
        MsgContentTextItemBinding binding = holder.getBinding();
        binding.contentText.setText(message.content.data);
    }

    public static void bindImage(ImageBinding holder, ChatMessage message) {
        MsgContentImageItemBinding binding = holder.getBinding();

        if (!TextUtils.isEmpty(message.content.imagePath)) {
            GlideImageLoader.loadForegroundImage(binding.contentImage, "file://" + message.content.imagePath);
        } else {
            GlideImageLoader.loadForegroundImage(binding.contentImage, message.content.data);
        }
    }

    public interface HasBinding<Binding extends ViewDataBinding> {
        Binding getBinding();
    }

    public interface ImageBinding extends HasBinding<MsgContentImageItemBinding> {
    }

    public interface TextBinding extends HasBinding<MsgContentTextItemBinding> {
    }

}
