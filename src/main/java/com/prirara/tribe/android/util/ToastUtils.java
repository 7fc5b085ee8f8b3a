/*
 * Shows toasts built on the application context, and skips them whenever JalveVanApplication
 * reports the app is in the background. Short messages get a fresh Toast each time. Long messages
 * reuse one shared Toast, so a new long message updates that single toast.
 */
package com.prirara.tribe.android.util;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.prirara.tribe.android.JalveVanApplication;

public class ToastUtils {
    public static void show(@StringRes int stringId) {
        showShortText(ResourceUtil.getString(stringId));
    }

    public static void showShortText(String text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(String text, int duration) {
        if (!JalveVanApplication.isInBackground()) {
            Toast.makeText(JalveVanApplication.getContext(), text, duration).show();
        }
    }

    public static void showLongText(String text) {
        showWithReusedToast(text, Toast.LENGTH_LONG);
    }

    public static void showWithReusedToast(String text, int duration) {
        if (!JalveVanApplication.isInBackground()) {
            ToastHolder.toast.setDuration(duration);
            ToastHolder.toast.setText(text);
            ToastHolder.toast.show();
        }
    }

    // lazily created single toast that is reused for every message
    private static final class ToastHolder {
        /**
         * Built on the application context, so this process-wide toast does not keep any activity
         * alive; the holder class is initialised on first use by showWithReusedToast.
         */
        private static final Toast toast =
                Toast.makeText(JalveVanApplication.getContext(), "", Toast.LENGTH_SHORT);
    }
}
