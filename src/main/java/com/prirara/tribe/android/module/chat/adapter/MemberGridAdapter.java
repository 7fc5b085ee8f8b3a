/*
 * Binds a grid of chat participants in which each cell is either a member avatar or an add or
 * remove action button. The binder creates a MemberGridHolder per cell, all sharing the single
 * MemberActionListener. bindData switches on the item's viewType string to decide which image view
 * is visible, which label is shown and which listener method a tap calls.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemCreateChatMemberGridBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.chat.model.ViewTypeParticipant;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

/**
 * 描述: 聊天群内的成员列表
 */

public class MemberGridAdapter extends BindingItemBinder<ItemCreateChatMemberGridBinding, ViewTypeParticipant, MemberGridAdapter.MemberGridHolder> {

    private final MemberActionListener listener;

    public MemberGridAdapter(MemberActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected MemberGridHolder createHolder(ItemCreateChatMemberGridBinding binding) {
        return new MemberGridHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_create_chat_member_grid;
    }

    static class MemberGridHolder extends BindingViewHolder<ItemCreateChatMemberGridBinding, ViewTypeParticipant> {

        MemberActionListener listener;

        protected MemberGridHolder(ItemCreateChatMemberGridBinding binding, MemberActionListener listener) {
            super(binding);
            this.listener = listener;
        }

        @Override
        public void bindData(ViewTypeParticipant item) {
            // viewType is compared against the strings member, add and delete; any other value
            // leaves the cell's views as a previous bind left them.
            if ("member".equals(item.viewType)) {
                binding.avatarImage.setVisibility(View.VISIBLE);
                binding.operationImage.setVisibility(View.GONE);
                GlideImageLoader.loadAvatar(binding.avatarImage, item.participant.member.avatarUrl);
                binding.nicknameText.setText(item.participant.member.nickName);
                // The lambda captures this item, so the reported id is the one of the member bound
                // in this call.
                ViewThrottle.throttleClicks(binding.avatarImage).subscribe(ignored -> listener.onMemberClick(item.participant.member.id));
            } else if ("add".equals(item.viewType)) {
                binding.avatarImage.setVisibility(View.GONE);
                binding.operationImage.setVisibility(View.VISIBLE);
                // Add and delete cells hide the avatar and show the operation image, with an
                // action drawable and label in its place.
                binding.operationImage.setImageDrawable(ResourceUtil.getDrawable(binding.getRoot().getContext(), R.drawable.sel_ic_invite_member));
                binding.nicknameText.setText(R.string.add);
                ViewThrottle.throttleClicks(binding.operationImage).subscribe(obj -> listener.onAddClick());
            } else if ("delete".equals(item.viewType)) {
                binding.avatarImage.setVisibility(View.GONE);
                binding.operationImage.setVisibility(View.VISIBLE);
                binding.operationImage.setImageDrawable(ResourceUtil.getDrawable(binding.getRoot().getContext(), R.drawable.sel_ic_delete_member));
                binding.nicknameText.setText(R.string.remove);
                ViewThrottle.throttleClicks(binding.operationImage).subscribe(obj -> listener.onDeleteClick());
            }
        }
    }

    /**
     * Callbacks for grid taps: a member's id when its avatar is tapped, or a call with no
     * arguments for the add and remove cells.
     */
    public interface MemberActionListener {

        void onMemberClick(String memberId);

        void onAddClick();

        void onDeleteClick();
    }
}
