/*
 * Builds and starts an Intent for LeaderboardsActivity. createBundle returns an empty Bundle, so
 * the intent carries no extras. start sends the intent from createIntent through the given
 * context.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LeaderboardsRouter {
  /**
   * example code:
   * LeaderboardsRouter.builder().start(context);
   * LeaderboardsRouter.builder().createIntent(context);
   */
  public static LeaderboardsRouter.Launcher builder() {
    return new LeaderboardsRouter.Launcher();
  }

  public static class Launcher {
    private Launcher() {
    }

    public Bundle createBundle() {
      Bundle bundle = new Bundle();

      return bundle;
    }

    public Intent createIntent(Context context) {
      Intent intent = new Intent(context, LeaderboardsActivity.class);
      intent.putExtras(createBundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(createIntent(context));
    }
  }
}
