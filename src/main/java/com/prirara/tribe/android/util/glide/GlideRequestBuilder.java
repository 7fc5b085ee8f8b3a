/*
 * Extends Glide's RequestBuilder so chained calls keep the GlideRequestBuilder type. Each library
 * method is overridden to forward to a named helper that calls super and casts the result, and the
 * apply* helpers edit options through GlideRequestOptions, copying plain RequestOptions into that
 * type first. Builders are created by GlideRequests.asType, which is why the constructor is
 * package-private.
 */
package com.prirara.tribe.android.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * Overrides only forward to helpers that call super; a helper that called the override instead
   * would recurse without end.
   */
  @Override
  @CheckResult
  public RequestBuilder<TranscodeType> load(@Nullable Uri uri) {
    return setLoadUri(uri);
  }

  @Override
  @CheckResult
  public RequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
    return setRequestListener(requestListener);
  }

  @Override
  @CheckResult
  public RequestBuilder<TranscodeType> apply(@NonNull RequestOptions options) {
    return applyRequestOptions(options);
  }

  @Override
  @CheckResult
  public RequestBuilder<TranscodeType> load(@Nullable String string) {
    return setLoadString(string);
  }

  @Override
  @CheckResult
  public RequestBuilder<TranscodeType> load(@Nullable Object model) {
    return setModel(model);
  }

  /**
   * The copy comes from super.clone, which keeps the runtime class, so the cast in copyBuilder
   * holds.
   */
  @Override
  @CheckResult
  public RequestBuilder<TranscodeType> clone() {
    return copyBuilder();
  }

	/**
	 * Package-private: GlideRequests.asType is the construction path, passing in its own glide and
	 * context.
	 */
	GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

  /**
   * Every apply* method has this shape: if the options from getMutableOptions are already
   * GlideRequestOptions they are changed and stored back, otherwise the current requestOptions are
   * copied into a new GlideRequestOptions first, so earlier settings survive. The builder itself
   * is returned for chaining.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    if (this.getMutableOptions() instanceof com.prirara.tribe.android.util.glide.GlideRequestOptions) {
      requestOptions = ((com.prirara.tribe.android.util.glide.GlideRequestOptions) this.getMutableOptions()).setDiskCacheStrategy(strategy);
    } else {
      // apply merges the existing options into the fresh instance before the strategy is set, so
      // the new strategy wins over any earlier one.
      requestOptions = new com.prirara.tribe.android.util.glide.GlideRequestOptions().apply(requestOptions).setDiskCacheStrategy(strategy);
    }

    return this;
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyPlaceholder(@DrawableRes int resId) {
    if (this.getMutableOptions() instanceof com.prirara.tribe.android.util.glide.GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) this.getMutableOptions()).setPlaceholderRes(resId);
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).setPlaceholderRes(resId);
    }

    return this;
  }

  /**
   * The resource is shown when the load fails; a later call replaces it.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyError(@DrawableRes int resId) {
    if (this.getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) this.getMutableOptions()).setErrorRes(resId);
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).setErrorRes(resId);
    }
    return this;
  }

  /**
   * With true, Glide does not fetch from the source, so a cache miss ends as a failure.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    if (this.getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions =
          ((GlideRequestOptions) this.getMutableOptions()).setOnlyRetrieveFromCache(onlyRetrieveFromCache);
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).setOnlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    return this;
  }

  /**
   * Width and height go to Glide's override, which loads the image at that pixel size instead of
   * the target view's size.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyOverrideSize(int width, int height) {
    if (this.getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) this.getMutableOptions()).setOverrideSize(width, height);
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).setOverrideSize(width, height);
    }

    return this;
  }

  /**
   * Crop helpers set a bitmap transformation; a later one, such as applyCircleCrop after
   * applyCenterCrop, replaces the earlier one.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyCenterCrop() {
    if (this.getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) this.getMutableOptions()).setCenterCrop();
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).setCenterCrop();
    }

    return this;
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyCircleCrop() {
    if (this.getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) this.getMutableOptions()).setCircleCrop();
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).setCircleCrop();
    }

    return this;
  }

  /**
   * The optional variant applies fit-center only where the decoded type supports it, instead of
   * failing on other types.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyOptionalFitCenter() {
    if (this.getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) this.getMutableOptions()).setOptionalFitCenter();
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).setOptionalFitCenter();
    }

    return this;
  }

  /**
   * The given transformation replaces whatever crop or fit an earlier call set.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyTransformation(@NonNull Transformation<Bitmap> transformation) {
    if (this.getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) this.getMutableOptions()).setTransformation(transformation);
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).setTransformation(transformation);
    }

    return this;
  }

  /**
   * super.apply returns this builder, which is what makes the cast hold.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyRequestOptions(
      @NonNull RequestOptions options) {
    return (GlideRequestBuilder<TranscodeType>) super.apply(options);
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> setRequestListener(
      @Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
  }

  /**
   * setModel, setLoadString and setLoadUri only record what to load; nothing starts until the
   * builder is put into a target.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> setModel(@Nullable Object model) {
    return (GlideRequestBuilder<TranscodeType>) super.load(model);
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> setLoadString(@Nullable String string) {
    return (GlideRequestBuilder<TranscodeType>) super.load(string);
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> setLoadUri(@Nullable Uri uri) {
    return (GlideRequestBuilder<TranscodeType>) super.load(uri);
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> copyBuilder() {
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

}
