package com.prirara.tribe.android.util;

import android.content.Context;
import android.os.Environment;

import com.prirara.tribe.android.JalveVanApplication;

import java.io.File;

/**
 * The app's folders: the internal cache, the external cache (falls back to the internal one when
 * no external storage is mounted), downloads, downloaded APKs and community images.
 */
public class CacheDirUtil {

    private static Context context() {
        return JalveVanApplication.getContext();
    }

    public static File getInternalCacheDir() {
        return context().getCacheDir();
    }

    private static File getExternalCacheDir() {
        File dir = context().getExternalCacheDir();
        // getExternalCacheDir is null when external storage is unavailable, so the internal cache
        // is used instead.
        return dir != null ? dir : getInternalCacheDir();
    }

    /** The external cache dir as a path (created if missing). */
    public static String getExternalCacheDir2() {
        File dir = getExternalCacheDir();
        // The result of mkdirs is not checked, so the path comes back even if creation failed.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The downloads folder as a path (created if missing). */
    public static String getDownloadDir() {
        File dir = context().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            // This is the fallback when external storage is not mounted: a "download" folder in
            // internal files.
            dir = new File(context().getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static File getApkDownloadDir() {
        // This follows getExternalCacheDir, so after the fallback it is the internal cache's "apk"
        // folder.
        File dir = new File(getExternalCacheDir(), "apk");
        dir.mkdirs();
        return dir;
    }

    public static File getCommunityImageCacheDir() {
        // Unlike the other folders, this one is not created here.
        return new File(context().getFilesDir(), "community_images");
    }

    public static void deleteDownloadedApks() {
        // listFiles is null for a missing or unreadable folder. Only names ending in ".apk" are
        // deleted, and failed deletes are ignored.
        File[] files = getApkDownloadDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".apk")) {
                    file.delete();
                }
            }
        }
    }
}
