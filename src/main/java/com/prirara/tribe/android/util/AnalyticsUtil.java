package com.prirara.tribe.android.util;

import android.app.Application;
import android.text.TextUtils;

import com.amplitude.api.Amplitude;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage analytics on Amplitude. The API key is the setting {@value #API_KEY_PROPERTY}; without it
 * the client is never initialised and Amplitude drops every event.
 * <p>
 * Super properties are added to every event; timeEvent starts a clock whose elapsed time is added
 * as "duration" (ms) to the next event of that name.
 */
public class AnalyticsUtil {
    public static final String API_KEY_PROPERTY = "jalvevan.amplitude.apiKey";

    private static final Map<String, Object> superProperties = new HashMap<>();
    private static final Map<String, Long> timedEvents = new HashMap<>();

    public static void init(Application application) {
        // The default is the empty string, so a missing setting and an empty setting both skip
        // initialisation.
        String apiKey = System.getProperty(API_KEY_PROPERTY, "");
        if (!TextUtils.isEmpty(apiKey)) {
            Amplitude.getInstance().initialize(application, apiKey).enableForegroundTracking(application);
        }
    }

    public static void trackEventSimple(String event) {
        trackEventWithProps(event, null);
    }

    public static void trackEvent(String event) {
        trackEventWithProps(event, null);
    }

    public static synchronized void trackEventWithProps(String event, Map<String, Object> props) {
        // Super properties are copied first and the call's own props added after, so a prop with
        // the same key wins over the super property for this event only.
        Map<String, Object> all = new HashMap<>(superProperties);
        if (props != null) {
            all.putAll(props);
        }
        // The start time is removed, so only the first event of that name after timeEvent gets a
        // duration. A later event with the same name gets none until timeEvent is called again.
        Long start = timedEvents.remove(event);
        if (start != null) {
            // For example, timeEvent at 1000 ms and this event at 3500 ms give a duration of 2500.
            all.put("duration", System.currentTimeMillis() - start);
        }
        Amplitude.getInstance().logEvent(event, toJson(all));
    }

    public static synchronized void timeEvent(String event) {
        timedEvents.put(event, System.currentTimeMillis());
    }

    public static synchronized void registerSuperProperties(Map<String, Object> properties) {
        superProperties.putAll(properties);
    }

    /** Identifies the user and stores the properties on the user. */
    public static void trackUserEvent(String userId, Map<String, Object> properties) {
        Amplitude.getInstance().setUserId(userId);
        Amplitude.getInstance().setUserProperties(toJson(properties));
    }

    /** Forgets the user (log out): no user id, no user or super properties, a new device id. */
    public static synchronized void reset() {
        superProperties.clear();
        timedEvents.clear();
        Amplitude.getInstance().setUserId(null);
        Amplitude.getInstance().clearUserProperties();
        Amplitude.getInstance().regenerateDeviceId();
    }

    private static JSONObject toJson(Map<String, Object> map) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                // An entry that JSONObject refuses is left out, and the remaining entries are
                // still sent.
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException ignored) {
            }
        }
        return json;
    }
}
