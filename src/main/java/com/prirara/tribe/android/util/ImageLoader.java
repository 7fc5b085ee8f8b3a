/*
 * Loads remote images through a disk cache keyed by the MD5 of the URL plus a width suffix from
 * ImageUrls. fetchFile downloads synchronously through Glide and copies the result into the
 * community image cache directory. display shows a cached copy immediately, or fetches on an IO
 * thread and binds the file on the main thread, reporting to an optional callback. Both go through
 * getCacheFile, so a file fetched by one is found by the other.
 */
package com.prirara.tribe.android.util;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.glide.GlideApp;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Image loading utility backed by a local file cache
 */
public class ImageLoader {

  /**
   * Reports the outcome of display. It is held only weakly while a fetch is pending, so an
   * instance referenced by nothing else may be collected before it fires.
   */
  public interface Callback{
    void onSuccess();

    void onError();
  }

  public static File fetchFile(String imageUrl) {
    return fetchFile(imageUrl, true);
  }

  /**
   * Blocks the calling thread until Glide returns the downloaded file. Any failure is reported
   * through Analytics and yields null. Passing true, as the one-argument form does, always
   * downloads again even when a cached file exists.
   */
  public static File fetchFile(String imageUrl, boolean showLoading) {
    File file = null;
    try {
      String url = imageUrl + ImageUrls.getWidth1280Url();
      file = getCacheFile(url);

      //download again when forced or when the cached file is missing or empty
      if (showLoading || !file.exists() || file.length() <= 0) {
        File downloadedFile = GlideApp.getRequestManager(JalveVanApplication.getContext())
            .downloadOnly()
            .load(url)
            .submit()
            .get();
        // Copies only when sizes differ, overwriting the cache file. A missing cache file reports
        // length 0, so any non-empty download is copied. The cache path is returned even when the
        // copy is skipped.
        if (downloadedFile.length() != file.length()) {
          FileUtils.copyFile(downloadedFile, file, () -> true);
        }
      }
    } catch (Exception e) {
      Analytics.logException(e);
      file = null;
    }
    return file;
  }

  public static void display(ImageView imageView, String url, Callback callback) {
    display(imageView, url, true, R.drawable.default_background, callback);
  }

  public static void display(ImageView imageView, String url) {
    display(imageView, url, true, R.drawable.default_background);
  }

  public static void display(ImageView imageView, String url,
      boolean crop, @DrawableRes int defaultResId) {
    display(imageView, url, crop, defaultResId, null);
  }

  /**
   * A null or empty URL returns without touching the view or calling the callback.
   */
  public static void display(ImageView imageView, String url,
      boolean crop, @DrawableRes int defaultResId, @Nullable Callback callback) {
    if (TextUtils.isEmpty(url)) {
      return;
    }

    // Weak references let the view and callback be released if the screen goes away during the
    // fetch; the handlers below check them before use.
    WeakReference<ImageView> imageViewReference = new WeakReference<>(imageView);
    WeakReference<Callback> callbackWeakReference = new WeakReference<>(callback);

    File cacheFile = getCacheFile(url + ImageUrls.getWidth1280Url());
    // A non-empty cached file is handed to GlideImageLoader, and the callback fires right after
    // that request, without waiting for the image to appear.
    if (cacheFile.exists() && cacheFile.length() > 0) {
      GlideImageLoader.loadImageWithCrop(imageView, "file://" + cacheFile.getAbsolutePath(), crop,
          defaultResId);
      if (callback != null) {
        callback.onSuccess();
      }
      return;
    }
    // Cache miss: fetchFile (which always re-downloads) runs off the main thread, and the result
    // is bound on the main thread through ioToMain.
    Observable
        .create((ObservableOnSubscribe<File>) emitter -> {
          File file = fetchFile(url);
          if (!emitter.isDisposed()) {
            emitter.onNext(file);
          }
        })
        .compose(RxTransformers.ioToMain())
        .subscribe(file -> {
          // If the view has been collected, the callback gets onError instead of onSuccess.
          if (imageViewReference.get() == null) {
            if (callbackWeakReference.get() != null) {
              callbackWeakReference.get().onError();
            }
            return;

          }
          GlideImageLoader.loadImageWithCrop(imageViewReference.get(),
              "file://" + file.getAbsolutePath(),
              crop, defaultResId);
          if (callbackWeakReference.get() != null) {
            callbackWeakReference.get().onSuccess();
          }
        }, err -> {
          if (callbackWeakReference.get() != null) {
            callbackWeakReference.get().onError();
          }
        });
  }

  /**
   * The name is the MD5 hex of the full URL, suffix included, so the same image under another
   * suffix gets a separate file.
   */
  private static File getCacheFile(String url) {
    String fileName = FileUtils.md5(url);
    return new File(CacheDirUtil.getCommunityImageCacheDir(), fileName);
  }
}
