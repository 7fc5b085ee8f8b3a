/*
 * Draws the drawer's member row. Each holder wires its throttled click handlers once, when it is
 * created. Most clicks go to the single DrawerHeaderListener given to the adapter; the leaderboard
 * row is opened directly. Each bind copies the current member's fields into the views and
 * refreshes hasCheckedInToday, which the check-in click filter reads on every tap.
 */
package com.prirara.tribe.android.module.main.drawer;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemDrawerHeaderBinding;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.ui.widget.MagicButton;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Drawer row 0: the current member with level, reputation, check-in and the member's lists. The
 * item is a placeholder; the row always shows UserSession's member, so notifyItemChanged(0)
 * redraws it.
 */
public class DrawerHeaderAdapter extends ItemViewBinder<Member, DrawerHeaderAdapter.ViewHolder> {

    public interface DrawerHeaderListener {
        void onProfileClick();

        /**
         * This callback receives the whole row binding, so the listener can change the row's own
         * views, such as the check-in button and its completion layout.
         */
        void onCheckInClick(ItemDrawerHeaderBinding view);

        void onAvatarClick();

        void onCollectClick();

        void onHistoryClick();

        void onWalletClick();
    }

    private final DrawerHeaderListener listener;

    public DrawerHeaderAdapter(DrawerHeaderListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemDrawerHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_main_drawer_header, parent, false);
        return new ViewHolder(binding, listener);
    }

    /**
     * The bound item is ignored, and the member comes from UserSession at bind time instead.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Member item) {
        holder.bind(UserSession.getCurrentMember());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemDrawerHeaderBinding binding;
        /**
         * Set on every bind and read by the check-in click filter. It stays false until the first
         * bind.
         */
        private boolean hasCheckedInToday;

        ViewHolder(ItemDrawerHeaderBinding binding, DrawerHeaderListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            // Subscriptions are made here rather than in bind, so rebinding a recycled holder does
            // not add a second handler to any view. The nickname and the level row both lead to
            // the profile.
            ViewThrottle.throttleClicks(binding.avatar).subscribe(o -> listener.onAvatarClick());
            ViewThrottle.throttleClicks(binding.nickname).subscribe(o -> listener.onProfileClick());
            ViewThrottle.throttleClicks(binding.rlLevel).subscribe(o -> listener.onProfileClick());
            ViewThrottle.throttleClicks(binding.rlCollect).subscribe(o -> listener.onCollectClick());
            ViewThrottle.throttleClicks(binding.rlHistory).subscribe(o -> listener.onHistoryClick());
            ViewThrottle.throttleClicks(binding.rlCategory).subscribe(o -> listener.onWalletClick());
            // The leaderboard is opened from this row's own context rather than through the
            // listener.
            ViewThrottle.throttleClicks(binding.rlRank)
                    .subscribe(o -> ScreenRouter.newLeaderboardBuilder().start(binding.getRoot().getContext()));
            // A member who has checked in today cannot check in again.
            ViewThrottle.throttleClicks(binding.btnCheckIn)
                    .filter(o -> !hasCheckedInToday)
                    .subscribe(o -> listener.onCheckInClick(binding));
        }

        void bind(Member member) {
            hasCheckedInToday = member.hasCheckedInToday;
            GlideImageLoader.loadAvatar(binding.avatar, member.avatarUrl);
            binding.nickname.setText(member.nickName);
            binding.ivLevelImage.setImageDrawable(LevelDrawables.getLevelDrawable(binding.getRoot().getContext(), member.level));
            binding.reputationProgress.setReputation(member.reputation);
            // Each bind resets the button text and status and hides checkInCompleteLayout. Any
            // redraw therefore returns the row to the look given by the member's hasCheckedInToday
            // flag.
            binding.btnCheckIn.setText(R.string.long_check_in);
            binding.btnCheckIn.setStatus(member.hasCheckedInToday ? MagicButton.ButtonStatus.Pressed : MagicButton.ButtonStatus.Idle);
            binding.checkInCompleteLayout.setVisibility(View.GONE);
        }
    }
}
