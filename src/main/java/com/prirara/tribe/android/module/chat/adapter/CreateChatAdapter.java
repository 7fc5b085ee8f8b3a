/*
 * Renders the editable cover, name and description form for a Conversation in item_create_chat and
 * streams the user's edits to a CreateChatListener. Listeners are wired once in the holder
 * constructor, and bindData then fills the fields. RxTextView.textChanges emits the current text
 * on subscription and on every change, including the setText calls made in bindData. So the
 * listener also receives the values bound from the model.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.CreateChatItemBinding;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class CreateChatAdapter extends BindingItemBinder {

    private final CreateChatListener listener;

    public CreateChatAdapter(CreateChatListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        return newHolder((CreateChatItemBinding) binding);
    }

    @NonNull
    protected CreateChatViewHolder newHolder(CreateChatItemBinding binding) {
        return new CreateChatViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_create_chat;
    }

    /**
     * Name and description are delivered as the whole current string on each change, not as
     * deltas.
     */
    public interface CreateChatListener {

        void onCoverClick();

        void onNameChanged(String name);

        void onDescChanged(String desc);
    }

    static class CreateChatViewHolder extends BindingViewHolder<CreateChatItemBinding, Conversation> {

        @Override
        public void bind(Object item) {
            bindData((Conversation) item);
        }

        protected CreateChatViewHolder(CreateChatItemBinding binding, CreateChatListener listener) {
            super(binding);

            // Only the cover image is a tap target, and its taps are throttled through
            // ViewThrottle.
            ViewThrottle.throttleClicks(binding.coverImage).subscribe(ignored -> listener.onCoverClick());

            // The emitted CharSequence is ignored; the text is read again from the field and
            // converted to a String.
            RxTextView.textChanges(binding.nameEdit).subscribe(ignored -> listener.onNameChanged(binding.nameEdit.getText().toString()));

            RxTextView.textChanges(binding.descEdit).subscribe(ignored -> listener.onDescChanged(binding.descEdit.getText().toString()));
        }

        public void bindData(Conversation chat) {
            // A blank cover shows the placeholder and hint instead of loading an image.
            if (StringUtils.isBlank(chat.coverImage)) {
                binding.coverPlaceholder.setVisibility(View.VISIBLE);
                binding.coverHint.setVisibility(View.VISIBLE);
            } else {
                binding.coverPlaceholder.setVisibility(View.GONE);
                binding.coverHint.setVisibility(View.GONE);
                // Uses the same 1280x640 thumbnail suffix as the chat list rows.
                GlideImageLoader.loadImageWithDefaultBackground(binding.coverImage, chat.coverImage + ImageUrls.getThumb1280x640Url());
            }

            // These setText calls pass through the textChanges subscriptions, so onNameChanged and
            // onDescChanged fire with the bound values.
            binding.nameEdit.setText(chat.name);
            binding.descEdit.setText(chat.conversationNotice);

            // Keep the parent from taking touches so the description field can scroll itself.
            binding.descEdit.setOnTouchListener((v, event) -> {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the EditText still handles it
                // for the cursor and scrolling.
                return false;
            });
        }
    }
}
