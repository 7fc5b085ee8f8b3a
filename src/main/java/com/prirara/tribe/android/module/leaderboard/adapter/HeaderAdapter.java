/*
 * Binds the single header row of the leaderboard list: the current community's icon and name, plus
 * up to three podium slots for the top members. The topUsers list is the fragment's own list, so
 * each bindData call reads whatever showLeaderboard last put in it. Slots without a member are
 * made invisible and filled slots visible. Each avatar click reports that slot's member id to the
 * listener, and score text comes from the inherited formatScore, which depends on mType.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemLeaderboardsHeaderBinding;
import com.prirara.tribe.android.databinding.LayoutLeaderboardsBinding;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import java.util.List;

public class HeaderAdapter extends LeaderboardAdapter {
  /**
   * Assigned by reference in the constructor, not copied; the fragment refills it before notifying
   * the adapter.
   */
  private final List<Member> topUsers;

  @Override protected int getLayoutId() {
    return R.layout.item_leaderboards_header;
  }

  @NonNull @Override
  protected BindingViewHolder createViewHolder(ViewDataBinding binding) {
    // The cast relies on item_leaderboards_header inflating to ItemLeaderboardsBinding.
    return newHeaderHolder((ItemLeaderboardsHeaderBinding) binding);
  }

  public HeaderAdapter(UserClickListener listener, String mType, List<Member> topUsers) {
    super(listener, mType);
    this.topUsers = topUsers;
  }

  @NonNull
  protected HeaderViewHolder newHeaderHolder(ItemLeaderboardsHeaderBinding binding) {
    return new HeaderViewHolder(binding, listener, mType, topUsers);
  }

  static class HeaderViewHolder
      extends LeaderboardAdapter.LeaderboardViewHolder<ItemLeaderboardsHeaderBinding, Object> {
    private final List<Member> users;

    HeaderViewHolder(ItemLeaderboardsHeaderBinding binding, UserClickListener listener, String mType,
        List<Member> topUsers) {
      super(binding, listener, mType);
      users = topUsers;
      // Each handler indexes users at click time, so it reports the member currently in that slot
      // rather than the one present when the holder was created.
      ViewThrottle.throttleClicks(binding.firstAvatar)
          .subscribe(aVoid -> listener.onUserClicked(users.get(0).id));
      ViewThrottle.throttleClicks(binding.secondAvatar)
          .subscribe(aVoid -> listener.onUserClicked(users.get(1).id));
      ViewThrottle.throttleClicks(binding.thirdAvatar)
          .subscribe(aVoid -> listener.onUserClicked(users.get(2).id));
    }

    @Override
    public void bindData(Object o) {
      // The header's own slot shows the current community, not the signed-in user, with a
      // transparent drawable passed to the loader.
      GlideImageLoader.loadImageWithCrop(binding.myAvatar, UserSession.getCurrentCommunity().iconUrl, true,
          R.drawable.transparent_background);
      binding.myName.setText(UserSession.getCurrentCommunity().name);
      // With fewer than three members, only that many slots are bound; the rest are hidden.
      int count = users.size();
      // Example: with count 2, the first and second slots are bound and the third is hidden.
      if (count > 0) {
        bindUser(binding.firstAvatar, binding.firstLayout, binding.firstInfo, users.get(0));
      } else {
        hideUser(binding.firstLayout, binding.firstInfo);
      }
      if (count > 1) {
        bindUser(binding.secondAvatar, binding.secondLayout, binding.secondInfo, users.get(1));
      } else {
        hideUser(binding.secondLayout, binding.secondInfo);
      }
      if (count > 2) {
        bindUser(binding.thirdAvatar, binding.thirdLayout, binding.thirdInfo, users.get(2));
      } else {
        hideUser(binding.thirdLayout, binding.thirdInfo);
      }
    }

    private void hideUser(RelativeLayout layout, LayoutLeaderboardsBinding binding) {
      // INVISIBLE rather than GONE, so an empty slot still takes its space and the filled slots
      // keep their positions.
      binding.getRoot().setVisibility(View.INVISIBLE);
      layout.setVisibility(View.INVISIBLE);
    }

    private void bindUser(ImageView avatarImage, RelativeLayout layout, LayoutLeaderboardsBinding binding,
        Member user) {
      // Filled slots are made visible here; bindData hides the slots that have no member.
      binding.getRoot().setVisibility(View.VISIBLE);
      layout.setVisibility(View.VISIBLE);
      binding.nicknameTv.setText(user.nickName);
      binding.title.setText(user.getLevelName());
      binding.levelView.setReputation(user.reputation);
      // this.binding is the holder's header binding; the parameter named binding hides it here, so
      // the qualifier is needed to reach the context.
      binding.levelImage.setImageDrawable(LevelDrawables.getLevelDrawable(this.binding.getRoot()
          .getContext(), user.level));
      // Shows online minutes or reputation, depending on mType.
      binding.description.setText(formatScore(user));
      GlideImageLoader.loadAvatar(avatarImage, user.avatarUrl);
    }
  }
}
