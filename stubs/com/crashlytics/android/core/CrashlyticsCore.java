// Stand-in for Crashlytics' CrashlyticsCore (com.crashlytics.android.core): keeps the user fields
// and writes logs and exceptions to the Android log; nothing is reported anywhere.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {

    private static final String TAG = "CrashlyticsCore";

    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();

    public String userIdentifier;
    public String userEmail;
    public String userName;

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void logException(Throwable throwable) {
        Log.w(TAG, "logged exception", throwable);
    }

    public void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public void setUserEmail(String email) {
        userEmail = email;
    }

    public void setUserName(String name) {
        userName = name;
    }
}
