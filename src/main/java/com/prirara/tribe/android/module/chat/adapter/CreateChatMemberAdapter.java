/*
 * Shows a chat's participants as a five-column grid inside a single item_create_chat_member row,
 * followed by invite and delete cells that depend on the viewer's role. newHolder builds the grid
 * and stores its MemberGridAdapter in a field that the outer holder's setData also uses. setData
 * passes the ParticipantList to the grid and shows the view-all button when the grid cuts the list
 * short. The grid's item count is the capped member count plus the reserved cells, and
 * bindGridItem picks each cell's kind from memberType and position. Every cell tap goes to the one
 * CreateChatMemberListener.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemCreateChatMemberBinding;
import com.prirara.tribe.android.databinding.ItemCreateChatMemberGridBinding;
import com.prirara.tribe.android.model.blog.ChatMember;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.chat.model.ParticipantList;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class CreateChatMemberAdapter extends BindingItemBinder {

    /**
     * Replaced by each newHolder call; CreateChatMemberHolder.setData feeds whichever grid adapter
     * was created last.
     */
    private MemberGridAdapter memberAdapter;

    private final CreateChatMemberListener listener;

    public CreateChatMemberAdapter(CreateChatMemberListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        return newHolder((ItemCreateChatMemberBinding) binding);
    }

    @NonNull
    protected CreateChatMemberHolder newHolder(ItemCreateChatMemberBinding binding) {
        // Five cells per row.
        binding.memberList.setLayoutManager(new FixedGridLayoutManager(binding.getRoot().getContext(), 5));
        memberAdapter = new MemberGridAdapter();
        binding.memberList.addItemDecoration(new com.yanyusong.y_divideritemdecoration.d(binding.getRoot().getContext()) {
            @Override
            public com.yanyusong.y_divideritemdecoration.b_2 fC(int position) {
                return new com.yanyusong.y_divideritemdecoration.c_2().d(true, 0, 10.0F, 0.0F, 0.0F)
                        .b(true, 0, 10.0F, 0.0F, 0.0F).abD();
            }
        });
        // With nested scrolling off, the grid does not take part in the outer list's nested
        // scrolling.
        binding.memberList.setNestedScrollingEnabled(false);
        binding.memberList.setAdapter(memberAdapter);

        return new CreateChatMemberHolder(binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_create_chat_member;
    }

    public interface CreateChatMemberListener {

        void onInviteClick();

        void onDeleteClick();

        void onMembersClick();

        void onMemberClick(String userId);
    }

    /**
     * members must be set through setMembers before the RecyclerView asks for a count, because
     * getItemCount and the bind methods dereference it.
     */
    private class MemberGridAdapter extends RecyclerView.Adapter {

        private ParticipantList members;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindGridItem((GridViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGridHolder(parent, viewType);
        }

        public void setMembers(ParticipantList members) {
            this.members = members;
            // Refreshes every cell, with no diffing.
            notifyDataSetChanged();
        }

        public GridViewHolder createGridHolder(ViewGroup parent, int viewType) {
            ItemCreateChatMemberGridBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_create_chat_member_grid, parent, false);

            return new GridViewHolder(binding);
        }

        public void bindGridItem(GridViewHolder holder, int position) {
            // memberType is compared case-sensitively: stranger gets member cells only, member
            // gets members and then invite, and Owner gets members, invite, then delete; any other
            // value reserves no cells and binds nothing.
            if ("stranger".equals(members.memberType)) {
                bindMemberItem(holder, position);
            } else if ("member".equals(members.memberType)) {
                // Example: member with 4 participants gives 4 + 1 = 5 cells, with positions 0 to 3
                // as members and position 4 as invite.
                if (position == getItemCount() - 1) {
                    bindInviteItem(holder);
                } else {
                    bindMemberItem(holder, position);
                }
            } else if ("Owner".equals(members.memberType)) {
                if (getItemCount() == 1) {
                    bindInviteItem(holder);
                } else if (position == getItemCount() - 1) {
                    bindDeleteItem(holder);
                } else if (position == getItemCount() - 2) {
                    bindInviteItem(holder);
                } else {
                    bindMemberItem(holder, position);
                }
            }
        }

        private void bindInviteItem(GridViewHolder holder) {
            holder.binding.nicknameText.setVisibility(View.GONE);
            holder.binding.avatarImage.setVisibility(View.GONE);
            holder.binding.operationImage.setVisibility(View.VISIBLE);
            holder.binding.operationImage.setImageResource(R.drawable.sel_ic_invite_member);

            // Invite and delete cells reuse the same operation image view, told apart only by
            // drawable and callback.
            ViewThrottle.throttleClicks(holder.binding.operationImage).subscribe(ignored -> listener.onInviteClick());
        }

        private void bindDeleteItem(GridViewHolder holder) {
            holder.binding.nicknameText.setVisibility(View.GONE);
            holder.binding.avatarImage.setVisibility(View.GONE);
            holder.binding.operationImage.setVisibility(View.VISIBLE);
            holder.binding.operationImage.setImageResource(R.drawable.sel_ic_delete_member);

            ViewThrottle.throttleClicks(holder.binding.operationImage).subscribe(ignored -> listener.onDeleteClick());
        }

        private void bindMemberItem(GridViewHolder holder, int position) {
            // position indexes participants directly; this holds because member cells come before
            // the reserved cells and their positions stay below getMemberCount.
            ChatMember member = members.participants.get(position);

            holder.binding.nicknameText.setVisibility(View.VISIBLE);
            holder.binding.avatarImage.setVisibility(View.VISIBLE);
            holder.binding.operationImage.setVisibility(View.GONE);
            GlideImageLoader.loadAvatar(holder.binding.avatarImage, member.member.avatarUrl);
            holder.binding.nicknameText.setText(member.member.nickName);

            // Reports the member's user id rather than the ChatMember.
            ViewThrottle.throttleClicks(holder.binding.avatarImage).subscribe(ignored -> listener.onMemberClick(member.member.id));
        }

        @Override
        public int getItemCount() {
            return getMemberCount() + getReservedCount();
        }

        private int getReservedCount() {
            // Owner reserves 2 cells for invite and delete, member reserves 1 for invite, and any
            // other type reserves 0.
            return "Owner".equals(members.memberType) ? 2 : ("member".equals(members.memberType) ? 1 : 0);
        }

        // The grid shows at most 15 cells, the invite/delete cells included.
        private int getMemberCount() {
            // Example: Owner with 20 participants gives min(20, 13) = 13 members plus 2 cells, 15
            // in all; member with 20 gives 14 plus 1.
            return Math.min(members.participants.size(), 15 - getReservedCount());
        }
    }

    /**
     * Kept non-static so it can reach the outer adapter's memberAdapter and listener.
     */
    class CreateChatMemberHolder extends BindingViewHolder<ItemCreateChatMemberBinding, ParticipantList> {

        @Override
        public void bind(Object item) {
            setData((ParticipantList) item);
        }

        protected CreateChatMemberHolder(ItemCreateChatMemberBinding binding) {
            super(binding);
        }

        public void setData(ParticipantList members) {
            memberAdapter.setMembers(members);

            ViewThrottle.throttleClicks(binding.viewAllButton).subscribe(ignored -> {
                if (listener != null) {
                    listener.onMembersClick();
                }
            });

            // Visible only when participants were cut off; for example, Owner with 14 participants
            // shows 13 and the button, while with 13 participants the button is hidden.
            binding.viewAllButton.setVisibility(memberAdapter.getMemberCount() < members.participants.size() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Exposes the grid cell's binding to the bind methods.
     */
    private static class GridViewHolder extends RecyclerView.ViewHolder {

        final ItemCreateChatMemberGridBinding binding;

        GridViewHolder(ItemCreateChatMemberGridBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
