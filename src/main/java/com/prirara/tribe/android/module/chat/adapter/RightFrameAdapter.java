/*
 * Base adapter for messages drawn on the right side, which wraps a type-specific content view in a
 * frame with the sender's avatar plus send-status indicators. createBindingHolder inflates the
 * subclass's content layout into the frame's contentLayout and wraps the resulting content holder
 * in RightFrameHolder. On each bind the holder loads the avatar, passes the message to the content
 * holder and, from sendStatus, either shows a retry icon or schedules a delayed progress spinner.
 * The pending spinner timer is the one piece of state that must be cancelled on rebind and on
 * detach.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgFrameRightItemBinding;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.im.ChatManager;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 描述: 消息在右侧的适配器
 */
public abstract class RightFrameAdapter<ContentBinding extends ViewDataBinding, ContentVH extends MessageAdapter.BindingHolder<ContentBinding>>
        extends MessageAdapter<MsgFrameRightItemBinding, RightFrameAdapter.RightFrameHolder<ContentBinding, ContentVH>> {

    public RightFrameAdapter(MessageActionListener listener) {
        super(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_msg_frame_right;
    }

    @SuppressWarnings("unchecked")
    protected abstract ContentVH createContentHolder(ContentBinding binding, MessageActionListener listener);

    @LayoutRes
    protected abstract int getContentLayoutId();

    @Override
    protected RightFrameHolder<ContentBinding, ContentVH> createBindingHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, MsgFrameRightItemBinding binding, MessageActionListener listener) {
        // The content layout is attached to contentLayout immediately, so the content views live
        // inside the right frame from creation.
        ContentVH contentHolder = createContentHolder(DataBindingUtil.inflate(inflater, getContentLayoutId(), binding.contentLayout, true), listener);
        return new RightFrameHolder<>(binding, contentHolder, listener);
    }

    static final class RightFrameHolder<ContentBinding extends ViewDataBinding, ContentVH extends MessageAdapter.BindingHolder<ContentBinding>>
            extends MessageAdapter.MessageHolder<MsgFrameRightItemBinding> {

        /**
         * Pending one-second timer that reveals the progress bar; null until the first bind in the
         * sending state.
         */
        private Disposable disposable;
        protected ContentVH contentHolder;

        protected RightFrameHolder(MsgFrameRightItemBinding binding, ContentVH contentHolder, MessageActionListener listener) {
            super(binding);
            this.contentHolder = contentHolder;

            // Both handlers read mItem at tap time, so they act on the message bound at that
            // moment.
            ViewThrottle.throttleClicks(binding.avatarImage).subscribe(ignored -> listener.onAvatarClick(mItem.sender.id));
            // Taps on the retry icon call onRetryClick with the current message.
            ViewThrottle.throttleClicks(binding.retryImage).subscribe(ignored -> listener.onRetryClick(mItem));

            // make progressbar' color cohesive
            binding.sendingProgress.setIndeterminateTintList(ResourceUtil.getColorStateList(R.color.colorAccent));
        }

        @Override
        public void bindData(ChatMessage message) {
            GlideImageLoader.loadAvatar(binding.avatarImage, message.sender.avatarUrl);
            contentHolder.setMessage(message);

            // Both indicators are reset first so a recycled holder never carries over the previous
            // message's state.
            binding.retryImage.setVisibility(View.GONE);
            binding.sendingProgress.setVisibility(View.GONE);

            // Cancels a spinner timer left from an earlier bind, so a message that is no longer
            // sending cannot have its progress bar switched on a second later.
            if (disposable != null) {
                disposable.dispose();
            }
            // A failed send shows retry; any state other than failed or sending shows neither
            // view.
            switch (message.sendStatus) {
                // 发送失败
                case ChatManager.STATUS_FAILED:
                    // Retry shows at once and no timer is started, so a failed message shows only
                    // the retry icon.
                    binding.retryImage.setVisibility(View.VISIBLE);

                    break;
                // 发送中
                case ChatManager.STATUS_SENDING:
                    /**
                     * 发送中的进度条不立即显示,
                     * 使用定时器延时显示
                     */
                    disposable = Observable.just(new Object())
                            .delay(1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> binding.sendingProgress.setVisibility(View.VISIBLE));

                    break;
            }
        }

        @Override
        protected void recycle() {
            super.recycle();

            // Disposes the timer when the row is detached, so the delayed callback does not touch
            // a view that has left the screen.
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }
}
