// Stand-in for the Weibo SDK's WbShareHandler (com.sina.weibo.sdk.share). No Weibo app exists here:
// a share is recorded (lastMessage, so a test can check the title and link that reached it) and
// stays pending until the activity hands its next intent to doResultIntent, which reports success.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    /** The last message any handler was asked to share. */
    public static volatile WeiboMultiMessage lastMessage;

    public final Activity activity;
    public boolean registered;
    private WeiboMultiMessage pending;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = true;
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean onlyClient) {
        lastMessage = message;
        pending = message;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (pending == null || callback == null) {
            return;
        }
        pending = null;
        // Always reports success and ignores the intent; the SDK reads the outcome from it.
        callback.onWbShareSuccess();
    }
}
