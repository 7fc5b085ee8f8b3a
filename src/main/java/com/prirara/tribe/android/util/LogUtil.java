/*
 * Writes debug and error lines to android.util.Log under the tag JalveVan or a given tag; debug
 * and error only forward to d and e.
 */
package com.prirara.tribe.android.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log with the app's default tag.
 */
public class LogUtil {

    private static final String TAG = "JalveVan";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void error(String tag, Throwable throwable) {
        e(tag, throwable);
    }
}
