package com.prirara.tribe.android.util;

/**
 * Session recording (Appsee). No recording SDK is served, so starting only marks the session as
 * started and the user id is kept for it.
 */
public class AppseeUtil {

    private static boolean started;
    private static String userId;

    public static void start() {
        started = true;
        LogUtil.d("session recording started");
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
