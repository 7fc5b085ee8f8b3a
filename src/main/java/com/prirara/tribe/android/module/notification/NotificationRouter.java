/*
 * Opens NotificationActivity: newLauncher returns a Launcher, whose start builds the intent
 * through createIntent and hands it to the given Context.
 */
package com.prirara.tribe.android.module.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the intent that opens the notifications screen; there are no extras to pass.
 */
public class NotificationRouter {

  public static NotificationRouter.Launcher newLauncher() {
    return new NotificationRouter.Launcher();
  }

  public static class Launcher {
    private Launcher() {
    }

    public Bundle createBundle() {
      Bundle bundle = new Bundle();

      return bundle;
    }

    public Intent createIntent(Context context) {
      Intent intent = new Intent(context, NotificationActivity.class);
      // Each call makes a new, empty Bundle, so putExtras adds nothing to the intent.
      intent.putExtras(createBundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(createIntent(context));
    }
  }
}
