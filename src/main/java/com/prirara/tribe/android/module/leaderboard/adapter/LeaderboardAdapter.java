/*
 * Shared base for the leaderboard row binders. It holds the click listener and the leaderboard
 * type, and its holder base gives subclasses formatScore, which chooses the score to show from
 * that type. Subclasses supply the layout and create their holders, passing listener and type
 * through the constructors.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.ScoreFormatter;

public abstract class LeaderboardAdapter<Binding extends ViewDataBinding, T,
    VH extends LeaderboardAdapter.LeaderboardViewHolder<Binding, T>>
    extends BindingItemBinder<Binding, T, VH> {
  protected final UserClickListener listener;
  protected final String mType;

  LeaderboardAdapter(UserClickListener listener, String type) {
    this.listener = listener;
    this.mType = type;
  }

  abstract static class LeaderboardViewHolder<Binding extends ViewDataBinding, T>
      extends BindingItemBinder.BindingViewHolder<Binding, T> {
    protected final String mType;

    LeaderboardViewHolder(Binding binding, UserClickListener listener, String type) {
      super(binding);
      mType = type;
    }

    /**
     * mType must not be null, because a switch on a null String throws NullPointerException.
     * "24hours" and "7days" format online minutes for the matching window, "halloffame" formats
     * reputation, and any other type gives an empty string.
     */
    protected String formatScore(Member user) {
      String score;
      switch (mType) {
        case "24hours":
          score = ScoreFormatter.formatMinuteCount(user.onlineTimeLast24Hours);
          break;
        case "7days":
          score = ScoreFormatter.formatMinuteCount(user.onlineTimeLast7Days);
          break;
        case "halloffame":
          score = ScoreFormatter.formatReputation(user.reputation);
          break;
        default:
          score = "";
          break;
      }
      return score;
    }
  }

  /**
   * Implemented by LeaderboardsFragment, which opens the personal screen for the given uid.
   */
  public interface UserClickListener {
    void onUserClicked(String uid);
  }
}
