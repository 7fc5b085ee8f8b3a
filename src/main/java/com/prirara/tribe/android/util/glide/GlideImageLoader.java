/*
 * Static helpers that start Glide loads into ImageViews through the GlideApp request manager. Each
 * load method returns early on an empty URL and then branches on a ".gif" suffix. GIFs decode as
 * GifDrawable with DATA disk caching, and everything else decodes as Drawable with ALL caching.
 * Every request carries an ErrorLoggingListener, which logs and reports failures but leaves
 * Glide's normal handling in place. clearImage and clearTarget cancel requests started here.
 */
package com.prirara.tribe.android.util.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.qiniu.ImageUrls;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * <p>
 * <p>公共图片加载方法
 */
public class GlideImageLoader {

    /**
     * The log tag used by ErrorLoggingListener when a load fails.
     */
    private static final String TAG = GlideImageLoader.class.getSimpleName();

    /**
     * Read once when the class loads and used as the height override in loadForegroundImage.
     */
    private static final int maxImageSize = (int) ResourceUtil.getDimension(R.dimen.chat_image_max_size);

    public static void loadAvatar(ImageView imageView, String avatarUrl) {
        String url = avatarUrl;
        if (!TextUtils.isEmpty(url) && !url.startsWith("file://"))
            url += ImageUrls.getSquare200Url();
        loadImage(imageView, url, R.drawable.ic_default_avatar);
    }


    /**
     * The placeholder doubles as the error drawable. On an empty URL the view keeps whatever image
     * or request it already had.
     */
    public static void loadImage(ImageView imageView, String imageUrl, int placeholder) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // The check is case-sensitive and applies to the whole string, so "a.gif?x=1" or "a.GIF"
        // takes the non-GIF branch.
        if (imageUrl.endsWith(".gif")) {
            // With onlyRetrieveFromCache set, a GIF is served only from Glide's memory or disk
            // cache; an uncached GIF ends in the error drawable.
            GlideApp.getRequestManager(imageView.getContext())
                    .asGif()
                    .applyOnlyRetrieveFromCache(true)
                    .setLoadString(imageUrl)
                    .applyDiskCacheStrategy(DiskCacheStrategy.DATA)
                    .applyPlaceholder(placeholder)
                    .applyError(placeholder)
                    .applyOptionalFitCenter()
                    .setRequestListener(new ErrorLoggingListener<GifDrawable>())
                    .into(imageView);
        } else {
            GlideApp.getRequestManager(imageView.getContext())
                    .asDrawable()
                    .setLoadString(imageUrl)
                    .applyDiskCacheStrategy(DiskCacheStrategy.ALL)
                    .applyPlaceholder(placeholder)
                    .applyError(placeholder)
                    .applyOptionalFitCenter()
                    .setRequestListener(new ErrorLoggingListener<Drawable>())
                    .into(imageView);
        }
    }

    public static void loadTransformedImage(ImageView imageView, String imageUrl, int radius) {
        loadImageWithTransform(imageView, imageUrl, radius, RoundedCornersTransformation.CornerType.ALL);
    }


    /**
     * CenterCrop runs first, then the corners are rounded with the given radius and zero margin,
     * so the rounding follows the cropped bounds. The placeholder is always default_background.
     */
    public static void loadImageWithTransform(ImageView imageView, String imageUrl, int radius, RoundedCornersTransformation.CornerType type) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        if (imageUrl.endsWith(".gif")) {
            GlideApp.getRequestManager(imageView.getContext())
                    .asGif()
                    .applyOnlyRetrieveFromCache(true)
                    .setLoadString(imageUrl)
                    .applyTransformation(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(radius, 0, type)))
                    .applyDiskCacheStrategy(DiskCacheStrategy.DATA)
                    .applyPlaceholder(R.drawable.default_background)
                    .applyError(R.drawable.default_background)
                    .setRequestListener(new ErrorLoggingListener<GifDrawable>())
                    .into(imageView);
        } else {
            GlideApp.getRequestManager(imageView.getContext())
                    .asDrawable()
                    .setLoadString(imageUrl)
                    .applyTransformation(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(radius, 0, type)))
                    .applyDiskCacheStrategy(DiskCacheStrategy.ALL)
                    .applyPlaceholder(R.drawable.default_background)
                    .applyError(R.drawable.default_background)
                    .setRequestListener(new ErrorLoggingListener<Drawable>())
                    .into(imageView);
        }
    }

    /**
     * Chain: this method, then loadImageWithPlaceholder, then loadImageWithCrop with centerCrop
     * set to true.
     */
    public static void loadImageWithDefaultBackground(ImageView imageView, String imageUrl) {
        loadImageWithPlaceholder(imageView, imageUrl, R.drawable.default_background);
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String imageUrl, @DrawableRes int placeholder) {
        loadImageWithCrop(imageView, imageUrl, true, placeholder);
    }

    /**
     * When centerCrop is false the image is circle-cropped rather than left uncropped.
     */
    public static void loadImageWithCrop(ImageView imageView, String imageUrl, boolean centerCrop, @DrawableRes int placeholder) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        if (imageUrl.endsWith(".gif")) {
            GlideRequestBuilder<GifDrawable> requestBuilder = GlideApp.getRequestManager(imageView.getContext())
                    .asGif()
                    .applyOnlyRetrieveFromCache(true)
                    .setLoadString(imageUrl)
                    .applyDiskCacheStrategy(DiskCacheStrategy.DATA)
                    .applyPlaceholder(placeholder)
                    .applyError(placeholder);

            (centerCrop ? requestBuilder.applyCenterCrop() : requestBuilder.applyCircleCrop())
                    .setRequestListener(new ErrorLoggingListener<GifDrawable>())
                    .into(imageView);
        } else {
            GlideRequestBuilder<Drawable> requestBuilder = GlideApp.getRequestManager(imageView.getContext())
                    .asDrawable()
                    .setLoadString(imageUrl)
                    .applyDiskCacheStrategy(DiskCacheStrategy.ALL)
                    .applyPlaceholder(placeholder)
                    .applyError(placeholder);

            (centerCrop ? requestBuilder.applyCenterCrop() : requestBuilder.applyCircleCrop())
                    .setRequestListener(new ErrorLoggingListener<Drawable>())
                    .into(imageView);
        }
    }

    /**
     * Every non-file URL gets the height-480 suffix before the ".gif" test, so that test sees the
     * suffixed URL. The suffixed URL is also what gets stored in the view's image_url_tag_id tag.
     */
    public static void loadForegroundImage(ForegroundImageView foregroundImageView, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) return;

        if (!imageUrl.startsWith("file://")) {
            imageUrl += ImageUrls.getHeight480Url();
        }

        // The listener lives as long as the request, so it holds the view weakly and checks for
        // null before use.
        final WeakReference<ImageView> weakView = new WeakReference<>(foregroundImageView);
        foregroundImageView.setTag(R.id.image_url_tag_id, imageUrl);
        // Each branch resets the foreground, so a reused view switching between GIF and non-GIF
        // ends up in the right state. GIFs drop the foreground; other images get sel_fg_chat_image
        // if the view has none.
        if (imageUrl.endsWith(".gif")) {
            if (foregroundImageView.getForeground() != null){
                foregroundImageView.setForeground(null);
            }
            // The override keeps the original width and caps the height at maxImageSize, and a
            // circle crop is applied here as in the non-GIF branch.
            GlideApp.getRequestManager(foregroundImageView.getContext())
                    .asGif()
                    .setLoadString(imageUrl)
                    .applyPlaceholder(R.drawable.default_background)
                    .applyError(R.drawable.default_background)
                    .applyOverrideSize(Target.SIZE_ORIGINAL, maxImageSize)
                    .applyCircleCrop()
                    .applyDiskCacheStrategy(DiskCacheStrategy.DATA)
                    .setRequestListener(new ErrorLoggingListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The scale type changes only when a load succeeds: FIT_CENTER for
                            // GIFs, CENTER_CROP for other images. Calling super keeps the return
                            // value false, so Glide still puts the resource on the view.
                            if (weakView.get() != null) {
                                weakView.get().setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                            return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                    })
                    .into(foregroundImageView);
        } else {
            if (foregroundImageView.getForeground() == null){
                foregroundImageView.setForeground(ResourceUtil.getDrawable(R.drawable.sel_fg_chat_image));
            }

            GlideApp.getRequestManager(foregroundImageView.getContext())
                    .asDrawable()
                    .setLoadString(imageUrl)
                    .applyPlaceholder(R.drawable.default_background)
                    .applyError(R.drawable.default_background)
                    .applyOverrideSize(Target.SIZE_ORIGINAL, maxImageSize)
                    .applyCircleCrop()
                    .applyDiskCacheStrategy(DiskCacheStrategy.ALL)
                    .setRequestListener(new ErrorLoggingListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (weakView.get() != null) {
                                weakView.get().setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                    })
                    .into(foregroundImageView);
        }
    }

    /**
     * Exceptions are swallowed, for example when Glide rejects a context whose activity has been
     * destroyed.
     */
    public static void clearImage(Context context, View view) {
        try {
            GlideApp.getRequestManager(context).clear(view);
        } catch (Exception ignored) {
        }
    }

    public static void clearTarget(Context context, Target<?> glideTarget) {
        try {
            GlideApp.getRequestManager(context).clear(glideTarget);
        } catch (Exception ignored) {
        }
    }

    /**
     * Both callbacks return false, so Glide still shows the error drawable on failure and sets the
     * resource on success. Subclasses that override onResourceReady should return super's result
     * to keep this behaviour.
     */
    public static class ErrorLoggingListener<T> implements RequestListener<T> {

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            // Glide may report a failure with a null exception; in that case nothing is logged.
            if (e != null) {
                StringWriter sw = new StringWriter();
                // The printed stack trace is captured as text and wrapped together with the
                // original exception, so the log and Analytics both receive the full trace.
                e.printStackTrace(new PrintWriter(sw));
                String exceptionAsString = sw.toString();
                GlideExceptionWrapper exception = new GlideExceptionWrapper(exceptionAsString, e);
                LogUtil.error(TAG, exception);
                Analytics.logException(exception);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }
}
