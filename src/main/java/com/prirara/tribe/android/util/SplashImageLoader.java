/*
 * Saves local copies of the splash images in the background, leaving the preferences untouched
 * when there is no community or it has no images.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.model.blog.Community;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Downloads the current community's splash images in the background and stores their local paths
 * under "splash_images_path" (community scope), where SplashActivity picks one at random.
 */
public class SplashImageLoader {

    public static void init() {
        Community community = UserSession.getCurrentCommunity();
        if (community == null || CollectionUtils.isEmpty(community.splashImages)) {
            return;
        }
        // The urls are copied into a new list before the background work, so later changes to the
        // community's list do not reach the worker.
        final ArrayList<String> urls = new ArrayList<>(community.splashImages);
        Observable.fromCallable(() -> {
            Set<String> paths = new HashSet<>();
            for (String url : urls) {
                File file = ImageLoader.fetchFile(url, false);
                // An image that could not be fetched is left out, so the saved set holds only
                // fetched files and may be empty.
                if (file != null) {
                    paths.add(file.getAbsolutePath());
                }
            }
            // The set replaces whatever was saved before under scope 1; if the work throws, the
            // exception goes to Analytics and the earlier set stays.
            return paths;
        })
                .subscribeOn(Schedulers.io())
                .subscribe(paths -> JalveVanApplication.getPreferences().putScopedStringSet("splash_images_path", paths, 1),
                        Analytics::logException);
    }
}
