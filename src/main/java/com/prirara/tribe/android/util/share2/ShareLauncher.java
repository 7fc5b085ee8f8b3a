/*
 * Converts each ShareItem to ShareData in iteration order and opens ScreenRouter's image preview
 * with that list and the selected index.
 */
package com.prirara.tribe.android.util.share2;

import android.content.Context;

import app.routing.ScreenRouter;

import java.util.ArrayList;
import java.util.Collection;

public class ShareLauncher {
    public static void shareItems(Context context, Collection<? extends ShareItem> items, int selectedIndex) {
        ArrayList<ShareData> shareData = new ArrayList<>();
        for (ShareItem item : items) {
            ShareData data = ShareData.fromShareItem(item);
            shareData.add(data);
        }
        // selectedIndex is passed as given, with no range check against the list.
        ScreenRouter.newImagePreviewBuilder(null, selectedIndex, null)
                .setPreviewModels(shareData)
                .start(context);
    }
}
