/*
 * Moves the fragment's mType into and out of Bundles under two separate keys. saveState and
 * restoreState use "mType" for instance state, while ArgsBuilder and ArgsReader use "m_type" for
 * fragment arguments. build creates a fragment with those arguments set, and reader(...).inject
 * copies the argument back into mType. A null mType is never written, and a missing key leaves the
 * target's mType unchanged.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.os.Bundle;

/**
 * LeaderboardsFragment state manager
 */
public class LeaderboardsFragmentState {
  public static final String STATE_M_TYPE = "mType";

  /**
   * When state is null, a new Bundle is created and the value is only reachable through the return
   * value.
   */
  public static Bundle saveState(LeaderboardsFragment target, Bundle  state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    if (target.mType != null) {
      bundle.putString(STATE_M_TYPE, target.mType);
    }
    return bundle;
  }

  public static void restoreState(LeaderboardsFragment target, Bundle state) {
    if (state == null) {
      return;
    }
    // The key is absent when mType was null at save time; the containsKey check then keeps the
    // fragment's current mType.
    if (state.containsKey(STATE_M_TYPE)) {
      target.mType = state.getString(STATE_M_TYPE);
    }
  }

  /**
   * example code:
   * LeaderboardsFragmentState.builder().build();
   * LeaderboardsFragmentState.builder().toBundle();
   */
  public static ArgsBuilder builder() {
    return new ArgsBuilder();
  }

  /**
   * example code:
   * LeaderboardsFragmentState.reader(bundle).inject(target);
   *
   * Construct the reader and read property from it.
   */
  public static ArgsReader reader(Bundle bundle) {
    return new ArgsReader(bundle);
  }

  public static class ArgsBuilder {
    private String mType;

    private ArgsBuilder() {
    }

    public ArgsBuilder type(String type) {
      mType = type;
      return this;
    }

    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      if (mType != null) {
        // This key differs from STATE_M_TYPE, so an arguments Bundle is read only by ArgsReader
        // and not by restoreState.
        bundle.putString("m_type", mType);
      }
      return bundle;
    }

    public LeaderboardsFragment build() {
      LeaderboardsFragment fragment = new LeaderboardsFragment();
      fragment.setArguments(toBundle());
      return fragment;
    }
  }

  public static class ArgsReader {
    private Bundle bundle;

    private ArgsReader(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isBundleNull() {
      return bundle == null;
    }

    public boolean hasType() {
      return !isBundleNull() && bundle.containsKey("m_type");
    }

    public String getType() {
      // Returns null both for a null bundle and for a bundle without the key.
      return isBundleNull() ? null : bundle.getString("m_type");
    }

    public void inject(LeaderboardsFragment target) {
      if (hasType()) {
        target.mType = getType();
      }

    }
  }
}
