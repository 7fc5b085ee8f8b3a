package com.prirara.tribe.android.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.prirara.tribe.android.JalveVanApplication;

/**
 * Resource look-ups through the application context, plus a few app-wide values.
 * <p>
 * The share link of a post is built from the setting {@value #SHARE_URL_PROPERTY}, a format with
 * the community id and the post id (in that order).
 */
public class ResourceUtil {
    public static final String SHARE_URL_PROPERTY = "jalvevan.share.url";

    private static Context context() {
        return JalveVanApplication.getContext();
    }

    public static Resources getResources() {
        return context().getResources();
    }

    /** A debug build carries "-debug" in its version name (ApiClient strips it from the header). */
    public static boolean isDebugBuild() {
        // This is a plain substring test on the version name.
        return JalveVanApplication.getVersionName().contains("-debug");
    }

    public static String getString(@StringRes int resId) {
        return context().getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return context().getString(resId, formatArgs);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static ColorStateList getColorStateList(@ColorRes int resId) {
        return ContextCompat.getColorStateList(context(), resId);
    }

    public static float getDimension(@DimenRes int resId) {
        return getResources().getDimension(resId);
    }

    public static float dpToPx(float dp) {
        // Unlike DensityUtils.dp2px, this is not rounded: 10dp at density 2.75 gives 27.5.
        return dp * getResources().getDisplayMetrics().density;
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return getDrawable(context(), resId);
    }

    public static Drawable getDrawable(Context context, @DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /** Level for a reputation score: the number of ThresholdTable thresholds reached. */
    public static int getLevelByScore(int score) {
        // Every threshold reached counts, not just a leading run. With thresholds 0, 100 and 500,
        // a score of 250 gives level 2. A score below all of them gives 0.
        int level = 0;
        for (int threshold : ThresholdTable.thresholds) {
            if (score >= threshold) {
                level++;
            }
        }
        return level;
    }

    public static String formatPostUrl(String postId) {
        // The format takes two %s values: the community id first, then the post id.
        String format = System.getProperty(SHARE_URL_PROPERTY, "http://community-site.example/communities/%s/posts/%s");
        // For example, community "c1" and post "p9" give ".../communities/c1/posts/p9". A null id
        // is written as "null".
        return String.format(format, UserSession.getCommunityId(), postId);
    }

    /** Counts the posts read so far (kept in the preferences) and returns the new count. */
    public static int incrementPostReadCounter() {
        // The stored count starts at 0, so the first call returns 1.
        int count = JalveVanApplication.getPreferences().getInt("post_read_count", 0) + 1;
        JalveVanApplication.getPreferences().putInt("post_read_count", count);
        return count;
    }
}
