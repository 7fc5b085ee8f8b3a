/*
 * Base item binder for chat message rows that nests every row in a common outer frame.
 * onCreateViewHolder builds the type-specific holder from the subclass layout, inflates
 * item_msg_frame around it and returns a MessageFrameHolder. onBindViewHolder and
 * onViewDetachedFromWindow cast back to that holder and forward to bindFrame and unbindFrame. The
 * frame shows an optional timestamp and hands each message to the inner holder, whose recycle hook
 * runs on detach. The listener given to the constructor is passed to every holder the adapter
 * creates.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgFrameItemBinding;
import com.prirara.tribe.android.model.blog.ChatMessage;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.ScoreFormatter;

/**
 * 描述: 消息列表基本适配器
 */
public abstract class MessageAdapter<Binding extends ViewDataBinding, VH extends MessageAdapter.MessageHolder<Binding>>
        extends me.drakeet.multitype.ItemViewBinder<ChatMessage, RecyclerView.ViewHolder> {

    private final MessageActionListener listener;

    protected MessageAdapter(MessageActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected final MessageFrameHolder<Binding, VH> createFrameHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inner layout is inflated with attach false because MessageFrameHolder adds its root
        // to the frame's contentContainer itself; attaching it to parent here would place it in
        // the RecyclerView instead.
        VH holder = createBindingHolder(inflater, parent,
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false), listener);

        MsgFrameItemBinding framBinding = DataBindingUtil.inflate(inflater, R.layout.item_msg_frame, parent, false);
        return new MessageFrameHolder<>(framBinding, holder, listener);
    }

    /**
     * setItem is called before bindData so the frame holder's item is current when binding starts.
     */
    protected final void bindFrame(@NonNull MessageAdapter.MessageFrameHolder<Binding, VH> holder, @NonNull ChatMessage item) {
        holder.setItem(item);
        holder.bindData(item);
    }

    protected void unbindFrame(@NonNull MessageAdapter.MessageFrameHolder<Binding, VH> holder) {
        // Runs the base binder's detach handling, then lets the inner holder release per-row work
        // such as a pending timer.
        super.onViewDetachedFromWindow(holder);
        holder.recycle();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract VH createBindingHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, Binding binding, MessageActionListener listener);

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createFrameHolder(inflater, parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull ChatMessage item) {
        bindFrame((MessageFrameHolder<Binding, VH>) holder, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The holder cast holds because onCreateViewHolder always creates MessageFrameHolder instances.
        unbindFrame((MessageFrameHolder<Binding, VH>) holder);
    }

    static abstract class BindingHolder<ContentBinding extends ViewDataBinding>
            extends RecyclerView.ViewHolder {

        /**
         * Set through setMessage on each bind; click and long-press handlers in subclasses read it
         * when the event arrives.
         */
        protected ChatMessage message;
        protected ContentBinding binding;

        protected BindingHolder(ContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        protected void setMessage(ChatMessage message) {
            this.message = message;
        }
    }

    static class MessageFrameHolder<Binding extends ViewDataBinding, FrameHolder extends MessageAdapter.MessageHolder<Binding>>
            extends BindingItemBinder.BindingViewHolder<MsgFrameItemBinding, ChatMessage> {
        private FrameHolder contentHolder;

        protected MessageFrameHolder(MsgFrameItemBinding frameBinding, FrameHolder contentHolder, MessageActionListener listener) {
            super(frameBinding);

            this.contentHolder = contentHolder;
            // The inner holder's view becomes a child of contentContainer once, at creation, and
            // later binds reuse it.
            frameBinding.contentContainer.addView(contentHolder.itemView);
        }

        @Override
        public void bindData(ChatMessage item) {
            // showTime decides whether the timestamp header appears; otherwise the header is
            // hidden, so a recycled frame does not keep an old time.
            if (item.showTime) {
                binding.timeText.setVisibility(View.VISIBLE);
                binding.timeText.setText(ScoreFormatter.formatSmartDate(item.createdAt));
            } else {
                binding.timeText.setVisibility(View.GONE);
            }

            contentHolder.setItem(item);
            contentHolder.bindData(item);
        }

        protected void recycle() {
            contentHolder.recycle();
        }
    }

    abstract static class MessageHolder<Binding extends ViewDataBinding>
            extends BindingItemBinder.BindingViewHolder<Binding, ChatMessage> {
        protected MessageHolder(Binding binding) {
            super(binding);
        }

        /**
         * Called when the item view is detached from the window.
         */
        protected void recycle() {
        }
    }

    /**
     * 消息列表项的操作事件监听
     */
    public interface MessageActionListener {

        /**
         * onAvatarClick receives the sender id, while the other callbacks receive the whole
         * message.
         */
        void onAvatarClick(String userId);

        void onContentLongClick(ChatMessage message);

        void onContentClick(ChatMessage message);

        void onRetryClick(ChatMessage message);
    }
}
