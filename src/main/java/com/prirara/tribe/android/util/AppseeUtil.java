package com.prirara.tribe.android.util;

/**
 * Session recording (Appsee). No recording SDK is served, so the session start and the user id
 * only go to the log.
 */
public class AppseeUtil {

    public static void start() {
        // This only writes a log line; nothing is recorded.
        LogUtil.d("session recording started");
    }

    public static void setUserId(String id) {
        // The id goes into the debug log as given.
        LogUtil.d("session recording user: " + id);
    }
}
