/*
 * Binds each member row below the header: rank, avatar, nickname, level icon and score for one
 * Member. The holder subscribes to throttled clicks once, when it is created, and reads mItem at
 * click time. A recycled holder therefore reports the member it currently shows.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemLeaderboardsBinding;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class LeaderboardItemAdapter extends LeaderboardAdapter {

  @Override protected int getLayoutId() {
    return R.layout.item_leaderboards;
  }

  @NonNull @Override
  protected BindingViewHolder createViewHolder(ViewDataBinding binding) {
    // The cast relies on item_leaderboards inflating to ItemLeaderboardsBinding.
    return newItemHolder((ItemLeaderboardsBinding) binding);
  }

  public LeaderboardItemAdapter(UserClickListener listener, String mType) {
    super(listener, mType);
  }

  @NonNull
  protected ItemViewHolder newItemHolder(ItemLeaderboardsBinding binding) {
    return new ItemViewHolder(binding, listener, mType);
  }

  static class ItemViewHolder extends LeaderboardAdapter.LeaderboardViewHolder {

    protected ItemViewHolder(ItemLeaderboardsBinding binding, UserClickListener listener,
        String mType) {
      super(binding, listener, mType);
      // mItem is cast to Member when clicked, which holds because this binder is registered only
      // for Member rows.
      ViewThrottle.throttleClicks(binding.getRoot())
          .subscribe(aVoid -> listener.onUserClicked(((Member) mItem).id));
    }

    @Override
    public void bindData(Object o) {
      bindUser((Member) o);
    }

    public void bindUser(Member user) {
      // the header row holds the top three, so list position 1 is rank 4
      ((ItemLeaderboardsBinding) binding).rank.setText(String.valueOf(getLayoutPosition() + 3));
      GlideImageLoader.loadAvatar(((ItemLeaderboardsBinding) binding).avatar, user.avatarUrl);
      ((ItemLeaderboardsBinding) binding).nicknameTv.setText(user.nickName);
      ((ItemLeaderboardsBinding) binding).levelImage.setImageDrawable(
          LevelDrawables.getLevelDrawable(((ItemLeaderboardsBinding) binding).getRoot().getContext(), user.level));
      ((ItemLeaderboardsBinding) binding).description.setText(formatScore(user));
    }
  }
}
