// Stand-in for com.gyf.barlibrary.ImmersionBar (gyf-immersionbar "barlibrary"; not served).
// Written from the app's calls: with/v(Activity), bB, bC, eg, s, FQ, init, destroy. The settings
// are applied to the activity's window in init(); destroy() forgets the activity's record.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    private static final Map<Activity, e> BARS = new WeakHashMap<>();

    protected final Activity activity;
    /** Recorded settings, applied by init(). */
    boolean keyboardEnable;
    int keyboardMode = -1;
    boolean darkFont;
    boolean transparentStatusBar;
    View titleBar;
    private boolean titleBarPadded;

    ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    /** The bar of an activity; one per activity until destroy(). */
    public static e with(Activity activity) {
        e bar = BARS.get(activity);
        if (bar == null) {
            bar = new e(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    /** Same as {@link #with(Activity)} (the name some callers use). */
    public static e v(Activity activity) {
        return with(activity);
    }

    /** Whether the window resizes for the soft keyboard (soft input mode from eg()). */
    public e bB(boolean enable) {
        keyboardEnable = enable;
        return (e) this;
    }

    /** Dark status bar icons (light status bar) when true. */
    public e bC(boolean dark) {
        darkFont = dark;
        return (e) this;
    }

    /** Soft input mode flags (WindowManager.LayoutParams.SOFT_INPUT_*). */
    public e eg(int mode) {
        keyboardMode = mode;
        return (e) this;
    }

    /** A title bar view that gets a top padding of the status bar height. */
    public e s(View view) {
        titleBar = view;
        return (e) this;
    }

    /** Draws the content under a transparent status bar. */
    public e FQ() {
        transparentStatusBar = true;
        return (e) this;
    }

    /** Applies the recorded settings to the activity's window. */
    public void init() {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (keyboardMode != -1) {
            int mode = keyboardMode;
            if (keyboardEnable) {
                mode |= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            }
            window.setSoftInputMode(mode);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (transparentStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        decor.setSystemUiVisibility(flags);
        if (titleBar != null && !titleBarPadded) {
            int statusBarHeight = getStatusBarHeight();
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                titleBar.setLayoutParams(lp);
            }
            titleBarPadded = true;
        }
    }

    /** Forgets the activity's bar. */
    public void destroy() {
        BARS.remove(activity);
    }

    private int getStatusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
