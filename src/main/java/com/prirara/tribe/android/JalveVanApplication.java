/*
 * Keeps app-wide state in static fields. onCreate runs once per process and stores the application
 * context. It then registers the activity callbacks and starts the database, analytics, the WeChat
 * and QQ clients and the chat manager, and the static getters hand these out. The preferences
 * store and the object cache are built on first request under the class lock, and the cache sits
 * on top of the preferences store. The callbacks keep an ordered list of created activities and a
 * count of started ones, which the stack and background queries read under the same class lock.
 */
package com.prirara.tribe.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.prirara.tribe.android.util.AnalyticsUtil;
import com.prirara.tribe.android.util.CacheDirUtil;
import com.prirara.tribe.android.util.im.ChatManager;
import com.prirara.tribe.android.util.prefs.AppPreferences;
import com.prirara.tribe.android.util.prefs.ObjectCache;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the process-wide context, the preferences store, the share SDK clients
 * and the stack of live activities.
 * <p>
 * The WeChat and QQ app ids are settings: the system properties {@value #WECHAT_APP_ID_PROPERTY}
 * and {@value #QQ_APP_ID_PROPERTY} (empty when not set).
 */
public class JalveVanApplication extends Application {
    public static final String WECHAT_APP_ID_PROPERTY = "jalvevan.wechat.appId";
    public static final String QQ_APP_ID_PROPERTY = "jalvevan.qq.appId";

    /**
     * Set in onCreate, so getVersionName, getVersionCode and getContext need onCreate to have run
     * first.
     */
    private static Context context;
    private static AppPreferences preferences;
    private static ObjectCache cache;
    private static IWXAPI wxApi;
    private static Tencent tencent;
    /** Created activities, oldest first; the last one is the top of the stack. */
    private static final List<Activity> activityStack = new ArrayList<>();
    /**
     * Goes up on each activity start and down on each stop, so it holds the number of activities
     * currently started.
     */
    private static int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is kept rather than this, so the stored context is not tied to
        // any activity.
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityStackCallbacks());
        FlowManager.init(context);
        AnalyticsUtil.init(this);

        // An unset property gives the empty string, and the same id both creates the WeChat client
        // and registers it.
        String wechatAppId = System.getProperty(WECHAT_APP_ID_PROPERTY, "");
        wxApi = WXAPIFactory.createWXAPI(context, wechatAppId, true);
        wxApi.registerApp(wechatAppId);
        tencent = Tencent.createInstance(System.getProperty(QQ_APP_ID_PROPERTY, ""), context);
        ChatManager.init();
    }

    public static Context getContext() {
        return context;
    }

    /** The one preferences store; getInstance and getPrefs are the same store under other names. */
    public static synchronized AppPreferences getPreferences() {
        // The check and the assignment both run under the class lock, so concurrent first callers
        // all get the one instance.
        if (preferences == null) {
            preferences = new AppPreferences();
        }
        return preferences;
    }

    public static AppPreferences getInstance() {
        return getPreferences();
    }

    public static AppPreferences getPrefs() {
        return getPreferences();
    }

    public static AppPreferences getPrimaryPreferences() {
        return getPreferences();
    }

    /** Objects kept as files in the internal cache dir (see AppPreferences.putObject). */
    public static synchronized ObjectCache getCache() {
        if (cache == null) {
            // Calls getPreferences while already holding the class lock; both are static
            // synchronized on the same class, and the lock is reentrant, so this cannot block
            // itself.
            cache = new ObjectCache(getPreferences());
        }
        return cache;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        // Falls back to "" when the package lookup fails or the version name is unset.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // Falls back to 0 when the package lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        try {
            // Flag 0 asks for no extra package details; a NameNotFoundException becomes null so
            // both version getters can use their defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    public static IWXAPI getShareApi() {
        return wxApi;
    }

    public static IWXAPI getShareClient() {
        return wxApi;
    }

    public static Tencent getTencent() {
        return tencent;
    }

    /** Creates the storage folders once the storage permission is granted. */
    public static void initStorage() {
        // The results of the two download getters are dropped; the community image folder is
        // created with mkdirs, which does nothing if it already exists.
        CacheDirUtil.getDownloadDir();
        CacheDirUtil.getApkDownloadDir();
        CacheDirUtil.getCommunityImageCacheDir().mkdirs();
    }

    /** Only the activity on top of the stack shows the forced-update dialog. */
    public static synchronized boolean isForceUpdateTarget(Class<?> activityClass) {
        // Compares exact classes on the last entry. With a stack [Main, Detail], Detail.class
        // gives true and Main.class gives false, and an empty stack gives false.
        return !activityStack.isEmpty() && activityStack.get(activityStack.size() - 1).getClass() == activityClass;
    }

    public static synchronized boolean isInBackground() {
        // True only when the started count is 0. For example, one activity that starts and then
        // stops takes the count from 1 back to 0.
        return startedActivities == 0;
    }

    public static synchronized boolean isActivityInStack(Class<? extends Activity> activityClass) {
        for (Activity activity : activityStack) {
            // Matches the exact class, so an instance of a subclass does not count.
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    /** Videos are written to the cache while they play. */
    public static boolean isVideoCacheEnabled() {
        return true;
    }

    public static boolean isCacheWithPlay() {
        return isVideoCacheEnabled();
    }

    private static class ActivityStackCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Each callback takes the same class monitor as the static synchronized queries, so a
            // query never sees the list or the count halfway through a change.
            synchronized (JalveVanApplication.class) {
                activityStack.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            synchronized (JalveVanApplication.class) {
                startedActivities++;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            synchronized (JalveVanApplication.class) {
                startedActivities--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (JalveVanApplication.class) {
                // Drops that instance from the list, so the stack queries stop seeing it once it
                // is destroyed.
                activityStack.remove(activity);
            }
        }
    }
}
