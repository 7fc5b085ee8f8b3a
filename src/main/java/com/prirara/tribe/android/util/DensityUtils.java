/*
 * Converts between dp and px and reads screen sizes, mostly through the application context's
 * display metrics; only dp2px(float, Context) and getStatusBarHeight use the caller's context
 * instead. dp, dpToPx and dp2px(float) all end in the same rounding step, so they give equal
 * results for equal input.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.prirara.tribe.android.JalveVanApplication;

/**
 * Conversions between dp and px, and screen sizes, from the application's display metrics.
 */
public class DensityUtils {

    public static DisplayMetrics getDisplayMetrics() {
        return JalveVanApplication.getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds half up for non-negative values: 10 dp at density
        // 2.75 is 27.5, plus 0.5 cast to 28. For negative input the cast truncates toward zero, so
        // -10 dp gives -27.
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(int dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int pxToDp(float px) {
        // The same half-up rounding in the other direction: 28 px at density 2.75 is about 10.18
        // dp, plus 0.5 cast to 10.
        return (int) (px / getDisplayMetrics().density + 0.5f);
    }

    /** Rounds a pixel size to the nearest whole pixel. */
    public static int roundPx(float px) {
        return Math.round(px);
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The status_bar_height dimen is looked up by name in the android package; an id of 0
        // means it was not found, and the method then returns 0 instead of failing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
