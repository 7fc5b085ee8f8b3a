// Stand-in for LeanCloud push's PushService (com.avos.avoscloud): keeps the subscribed channels and
// the activity each one opens, in memory; no push service runs. The app unsubscribes on logout;
// subscribe is for the Application, which registered the channels the app's pushes came on.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushService {

    /** Subscribed channels and the activity a push on each opens. */
    public static final Map<String, Class<? extends Activity>> channels = new LinkedHashMap<>();

    public static void subscribe(Context context, String channel, Class<? extends Activity> activity) {
        synchronized (channels) {
            channels.put(channel, activity);
        }
    }

    public static void unsubscribe(Context context, String channel) {
        synchronized (channels) {
            channels.remove(channel);
        }
    }
}
