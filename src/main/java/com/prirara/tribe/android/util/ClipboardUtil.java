/*
 * Static helpers that reach Android system services through the application context held by
 * JalveVanApplication. They check whether notifications are allowed, write and read plain text on
 * the primary clipboard, ask the media scanner to index a file, and list the device's CPU ABIs. No
 * state is kept between calls; each method fetches what it needs from the context or from Build
 * when it is invoked.
 */
package com.prirara.tribe.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.prirara.tribe.android.JalveVanApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ClipboardUtil {
    /**
     * Reports whether the user allows notifications for this app, as read by
     * NotificationManagerCompat for the application context.
     */
    public static boolean areNotificationsEnabled2() {
        return NotificationManagerCompat.from(JalveVanApplication.getContext())
                                        .areNotificationsEnabled();
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) JalveVanApplication.getContext()
                                                                                    .getSystemService(
                                                                                            Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, and in that case the copy is dropped without any
        // error.
        if (clipboardManager != null) {
            // The same text serves as both the clip's label and its content.
            ClipData clip = ClipData.newPlainText(text, text);
            clipboardManager.setPrimaryClip(clip);
        }

    }

    public static CharSequence getClipboardText() {
        ClipboardManager clipboardManager = (ClipboardManager) JalveVanApplication.getContext()
                                                                                    .getSystemService(
                                                                                            Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            // Only the first item of the clip is read, and an absent or empty clip falls through
            // to the empty string; getText on that item returns null when it holds no text.
            if (clipData != null && clipData.getItemCount() > 0) {
                return clipData.getItemAt(0).getText();
            }
        }
        return "";
    }

    public static void scanFile(File file) throws FileNotFoundException {
        JalveVanApplication.getContext()
                             .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                       Uri.fromFile(file)));
    }

    public static String getCpuAbis() {
        // A HashSet merges the overlapping lists, so an ABI reported both in SUPPORTED_ABIS and in
        // a 32- or 64-bit list appears only once; the order of the result is not defined.
        Set<String> abis = new HashSet<>();

        // The SUPPORTED_* arrays exist only from Lollipop on, so older devices contribute only the
        // CPU_ABI fields below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.SUPPORTED_ABIS.length > 0) {
                abis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
            }

            if (Build.SUPPORTED_32_BIT_ABIS.length > 0) {
                abis.addAll(Arrays.asList(Build.SUPPORTED_32_BIT_ABIS));
            }

            if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                abis.addAll(Arrays.asList(Build.SUPPORTED_64_BIT_ABIS));
            }
        }

        if (!TextUtils.isEmpty(Build.CPU_ABI)) {
            abis.add(Build.CPU_ABI);
        }

        if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
            abis.add(Build.CPU_ABI2);
        }

        // Set.toString gives a bracketed, comma-separated list, or "[]" when nothing was found.
        return abis.toString();
    }

}
