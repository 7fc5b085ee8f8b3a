/*
 * Sends breadcrumb messages and exceptions to Crashlytics, and drops NoNetworkException so
 * connectivity failures never become crash reports.
 */
package com.prirara.tribe.android.util;

import com.crashlytics.android.core.CrashlyticsCore;
import com.prirara.tribe.android.model.exceptions.NoNetworkException;

public class Analytics {
  public static void log(String content) {
    CrashlyticsCore.getInstance().log(content);
  }

  public static void logException(Throwable throwable) {
    // Any subclass of NoNetworkException is skipped as well, because instanceof matches subtypes.
    if (!(throwable instanceof NoNetworkException)) {
      CrashlyticsCore.getInstance().logException(throwable);
    }
  }
}
