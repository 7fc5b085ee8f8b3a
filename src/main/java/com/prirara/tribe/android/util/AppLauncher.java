package com.prirara.tribe.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import app.routing.ScreenRouter;

/**
 * Starts other screens and apps: web pages (in the app's web view or the browser), the messaging
 * app, the app store and the package installer.
 */
public class AppLauncher {

    /** Opens the url in the app's web view when inApp, otherwise in the browser. */
    public static void openUrl(Context context, String title, String url, boolean inApp) {
        // A null or empty url opens nothing, neither the web view nor the browser.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (inApp) {
            ScreenRouter.newWebViewBuilder(title, url).start(context);
        } else {
            openUrl(context, url);
        }
    }

    /** Opens the url in the browser. */
    public static void openUrl(Context context, String url) {
        startSafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens a launch target (a url) with its parameter as the page title. */
    public static void launch(Context context, String target, String param, boolean inApp) {
        // The target is the url and the param becomes the web view title.
        openUrl(context, param, target, inApp);
    }

    /** Opens the messaging app, where the verification code arrives. */
    public static void openInbox(Context context) {
        // This opens the main screen of the default messaging app rather than a particular
        // conversation.
        startSafely(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING));
    }

    public static void openAppStore(Context context) {
        // This needs an app that handles market: links. Without one, startSafely shows the toast
        // instead.
        startSafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static void installApk(Context context, String path, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // The read grant lets the installer app read the file behind the uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (newTask) {
            // A context that is not an Activity needs the new-task flag, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startSafely(context, intent);
    }

    /**
     * Only ActivityNotFoundException is caught, and it becomes a short toast with its message. Any
     * other exception reaches the caller.
     */
    private static void startSafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortText(e.getMessage());
        }
    }
}
