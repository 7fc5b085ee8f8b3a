/*
 * A RequestManager whose builders are GlideRequestBuilder instances: as() is routed to asType,
 * which builds one directly. The library's asBitmap, asGif, asDrawable, asFile, load and
 * downloadOnly all build through as(), so their results can be cast. Default options handed to
 * this manager are converted to GlideRequestOptions before they are stored.
 */
package com.prirara.tribe.android.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequests extends RequestManager {

  @Override
  @CheckResult
  public RequestBuilder<Drawable> load(@Nullable Uri uri) {
    return loadUri(uri);
  }

  @Override
  @CheckResult
  public RequestBuilder<File> downloadOnly() {
    return downloadOnlyFile();
  }

  @Override
  @CheckResult
  public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    return asType(resourceClass);
  }

	public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
		super(glide, lifecycle, treeNode, context);
	}

  /**
   * Passes the manager's own glide and context, so every builder is tied to this manager.
   */
  @CheckResult
  public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
    return new GlideRequestBuilder<>(glide, this, resourceClass, context);
  }

  @Override
  @CheckResult
  public GlideRequestBuilder<Bitmap> asBitmap() {
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  @CheckResult
  public GlideRequestBuilder<GifDrawable> asGif() {
    return (GlideRequestBuilder<GifDrawable>) super.asGif();
  }

  @Override
  @CheckResult
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  /**
   * super.load builds through asDrawable, which comes back to asType, before recording the uri.
   */
  @CheckResult
  public GlideRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
    return (GlideRequestBuilder<Drawable>) super.load(uri);
  }

  @Override
  @CheckResult
  public GlideRequestBuilder<File> asFile() {
    return (GlideRequestBuilder<File>) super.asFile();
  }

  /**
   * downloadOnly builds through as(File) plus the library's download-only options, so the result
   * is a GlideRequestBuilder as well.
   */
  @CheckResult
  public GlideRequestBuilder<File> downloadOnlyFile() {
    return (GlideRequestBuilder<File>) super.downloadOnly();
  }

  /**
   * Plain options are copied into a fresh GlideRequestOptions through apply, so the stored
   * defaults always expose the typed helpers.
   */
  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    if (toSet instanceof com.prirara.tribe.android.util.glide.GlideRequestOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new com.prirara.tribe.android.util.glide.GlideRequestOptions().apply(toSet));
    }
  }
}
