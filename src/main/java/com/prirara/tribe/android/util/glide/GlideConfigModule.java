/*
 * Sets Glide's app-wide defaults: no manifest module scanning, a memory cache sized at four
 * screens of pixels, and a 512 MiB disk cache. Glide stores its request on views under a fixed tag
 * id, and URL loads go through the API client's OkHttp client.
 */
package com.prirara.tribe.android.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;

import java.io.InputStream;

public class GlideConfigModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).setMemoryCacheScreens(4f).build();
        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
        // 1024 * 1024 * 512 = 536,870,912 bytes, kept in an "images" folder under the app's
        // internal cache directory.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, "images", 1024 * 1024 * 512));

        // Glide then uses setTag(id, request) instead of setTag(request), which leaves each view's
        // plain tag free for app code.
        ViewTarget.setTagId(R.id.glide_image_tag_id);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Because the loader replaces the default, every GlideUrl image fetch shares the API
        // client's OkHttp configuration.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ApiClient.getHttpClient()));
    }
}
