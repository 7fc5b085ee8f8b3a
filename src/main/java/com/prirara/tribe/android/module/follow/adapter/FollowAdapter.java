/*
 * Binds each Member to a follow-list row and reports taps to an OnFollowItemListener. Click
 * handling is wired once per view holder in its constructor, and it reads mItem and the layout
 * position when the tap happens rather than when the holder is built. bindMember sets the follow
 * button's text, selected state and visibility, and the followed label's visibility. It decides
 * these from whether the member is the signed-in user, whether they are followed, and whether they
 * follow back. isOwnProfile, passed in from the host screen, chooses between a followed label and
 * a button.
 */
package com.prirara.tribe.android.module.follow.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FollowItemBinding;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

/**
 * Item binder for a member row of the follow list.
 */
public class FollowAdapter extends BindingItemBinder<FollowItemBinding, Member, FollowAdapter.FollowViewHolder> {
    private final FollowAdapter.OnFollowItemListener listener;
    private final boolean isOwnProfile;

    public FollowAdapter(FollowAdapter.OnFollowItemListener listener, boolean isOwnProfile) {
        this.listener = listener;
        this.isOwnProfile = isOwnProfile;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_follow;
    }

    @NonNull
    @Override
    protected FollowViewHolder createViewHolder(FollowItemBinding binding) {
        return new FollowViewHolder(binding, listener,isOwnProfile);
    }

    static class FollowViewHolder extends BindingViewHolder<FollowItemBinding, Member> {
        private final boolean isOwnProfile;

        FollowViewHolder(FollowItemBinding binding, OnFollowItemListener listener, boolean isOwnProfile) {
            super(binding);
            this.isOwnProfile = isOwnProfile;
            // The row, the profile area and the nickname all lead to the same onMemberClicked call
            // with the bound member's id.
            ViewThrottle.throttleClicks(binding.getRoot())
                    .subscribe(aVoid -> listener.onMemberClicked(mItem.id));
            ViewThrottle.throttleClicks(binding.profileArea)
                    .subscribe(aVoid -> listener.onMemberClicked(mItem.id));
            ViewThrottle.throttleClicks(binding.nickname)
                    .subscribe(aVoid -> listener.onMemberClicked(mItem.id));
            ViewThrottle.throttleClicks(binding.followButton)
                    .subscribe(aVoid -> {
                        // The action follows the member's state as last bound: a followed member
                        // gets an unfollow request, and anyone else gets a follow request.
                        if (mItem.isFollowing) {
                            listener.onUnfollowItem(getLayoutPosition());
                        } else {
                            listener.onFollowItem(getLayoutPosition());
                        }
                    });
        }

        @Override
        public void bind(Object item) {
            bindMember((Member) item);
        }

        public void bindMember(Member member) {
            GlideImageLoader.loadAvatar(binding.avatar, member.avatarUrl);
            binding.nickname.setText(member.nickName);
            binding.levelIcon.setImageDrawable(LevelDrawables.getLevelDrawable(binding.getRoot().getContext(), member.level));
            final String currentUserId = UserSession.getCurrentUser().id;
            // Every branch sets the visibility of both the button and the label, because a
            // recycled holder may still show the previous row's state.
            if (member.id.equals(currentUserId)) {
                //self
                binding.followButton.setVisibility(View.GONE);
                binding.followedLabel.setVisibility(View.GONE);
            } else if (!member.isFollowing) {
                binding.followButton.setText(R.string.add_follow);
                binding.followButton.setSelected(false);
                binding.followButton.setVisibility(View.VISIBLE);
                binding.followedLabel.setVisibility(View.GONE);
            } else if (member.isFollowing && member.isFollowingMe) { //互相关注
                binding.followButton.setText(R.string.both_follow);
                binding.followButton.setSelected(true);
                binding.followButton.setVisibility(View.VISIBLE);
                binding.followedLabel.setVisibility(View.GONE);
            } else if (isOwnProfile) { //beFollowed
                binding.followButton.setVisibility(View.GONE);
                binding.followedLabel.setVisibility(View.VISIBLE);
            } else { //followed
                binding.followButton.setText(R.string.already_follow);
                binding.followButton.setSelected(false);
                binding.followButton.setVisibility(View.VISIBLE);
                binding.followedLabel.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Implemented by the host screen; the positions passed here are the layout positions of the
     * tapped rows.
     */
    public static interface OnFollowItemListener {

        void onMemberClicked(String id);

        void onFollowItem(int position);

        void onUnfollowItem(int position);
    }
}
