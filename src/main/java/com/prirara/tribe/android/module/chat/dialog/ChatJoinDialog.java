/*
 * Builds a dialog that shows a conversation's cover, title and notice beside a member's avatar,
 * level badge and nickname. ChatJoinDialogBuilder holds the conversation and the member, and its
 * build method passes the builder to the constructor. The constructor inflates the custom layout
 * into the base dialog's content container and fills every view at once.
 */
package com.prirara.tribe.android.module.chat.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ChatJoinDialogBinding;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.util.dialog.AppDialog;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.LevelDrawables;

public class ChatJoinDialog extends AppDialog {

    protected ChatJoinDialog(ChatJoinDialogBuilder builder) {
        super(builder);
        // The layout is inflated with attachToRoot false and handed to setCustomView; this.binding
        // is the parent dialog's binding, while the local binding belongs to the custom layout.
        ChatJoinDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_chat_join, this.binding.contentContainer, false);
        setCustomView(binding.getRoot());
        Conversation conversation = builder.conversation;
        // The cover URL is coverImage with the ImageUrls thumbnail suffix appended, so a null
        // coverImage would turn into the literal text null.
        GlideImageLoader.loadImageWithDefaultBackground(binding.ivCover, conversation.coverImage + ImageUrls.getThumb1280x640Url());
        binding.tvTitle.setText(conversation.getDisplayTitle());
        binding.tvDescription.setText(conversation.conversationNotice);
        Member member = builder.member;
        GlideImageLoader.loadAvatar(binding.ivAvatar, member.avatarUrl);
        binding.ivLevel.setImageDrawable(LevelDrawables.getLevelDrawable(this.binding.getRoot().getContext(), member.level));
        binding.tvNickname.setText(member.nickName);
    }

    public static class ChatJoinDialogBuilder extends AppDialog.MaterialDialogBuilder {

        private final Conversation conversation;
        private final Member member;

        public ChatJoinDialogBuilder(Context context, Conversation conversation, Member member) {
            super(context);
            this.conversation = conversation;
            this.member = member;
        }

        @Override
        public AppDialog build() {
            return new ChatJoinDialog(this);
        }
    }
}
