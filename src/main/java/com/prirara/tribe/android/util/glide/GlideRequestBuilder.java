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

/**
 * RequestBuilder subclass with typed chaining and apply helpers for common options.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  @Override
  @CheckResult
  public RequestBuilder<TranscodeType> a(@Nullable Uri uri) {
    return setLoadUri(uri);
  }

  @Override
  @CheckResult
  public RequestBuilder<TranscodeType> a(@Nullable RequestListener<TranscodeType> requestListener) {
    return setRequestListener(requestListener);
  }

  @Override
  @CheckResult
  public RequestBuilder<TranscodeType> a(@NonNull RequestOptions options) {
    return applyRequestOptions(options);
  }

  @Override
  @CheckResult
  public RequestBuilder<TranscodeType> aG(@Nullable String string) {
    return setLoadString(string);
  }

  @Override
  @CheckResult
  public RequestBuilder<TranscodeType> aa(@Nullable Object model) {
    return setModel(model);
  }

  /**
   * Cloning goes through copyBuilder, so the copy is still a GlideRequestBuilder.
   */
  @Override
  @CheckResult
  public Object clone() throws CloneNotSupportedException {
    return copyBuilder();
  }

  @Override
  @CheckResult
  public RequestBuilder<TranscodeType> hW() {
    return copyBuilder();
  }

	GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

  /**
   * If the options are already GlideRequestOptions, the typed setter is called directly. Otherwise
   * the current settings are first copied with apply into a new GlideRequestOptions, so no earlier
   * option is lost. The helpers below follow the same pattern.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    if (this.hV() instanceof com.prirara.tribe.android.util.glide.GlideRequestOptions) {
      yU = ((com.prirara.tribe.android.util.glide.GlideRequestOptions) this.hV()).setDiskCacheStrategy(strategy);
    } else {
      yU = new com.prirara.tribe.android.util.glide.GlideRequestOptions().apply(yU).setDiskCacheStrategy(strategy);
    }

    // The builder is returned for chaining even though the result is also assigned to the field.
    return this;
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyPlaceholder(@DrawableRes int resId) {
    if (this.hV() instanceof com.prirara.tribe.android.util.glide.GlideRequestOptions) {
      yU = ((GlideRequestOptions) this.hV()).setPlaceholderRes(resId);
    } else {
      yU = new GlideRequestOptions().apply(yU).setPlaceholderRes(resId);
    }

    return this;
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyError(@DrawableRes int resId) {
    if (this.hV() instanceof GlideRequestOptions) {
      yU = ((GlideRequestOptions) this.hV()).setErrorRes(resId);
    } else {
      yU = new GlideRequestOptions().apply(yU).setErrorRes(resId);
    }
    return this;
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    if (this.hV() instanceof GlideRequestOptions) {
      yU =
          ((GlideRequestOptions) this.hV()).setOnlyRetrieveFromCache(onlyRetrieveFromCache);
    } else {
      yU = new GlideRequestOptions().apply(yU).setOnlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    return this;
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyOverrideSize(int width, int height) {
    if (this.hV() instanceof GlideRequestOptions) {
      yU = ((GlideRequestOptions) this.hV()).setOverrideSize(width, height);
    } else {
      yU = new GlideRequestOptions().apply(yU).setOverrideSize(width, height);
    }

    return this;
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyCenterCrop() {
    if (this.hV() instanceof GlideRequestOptions) {
      yU = ((GlideRequestOptions) this.hV()).setCenterCrop();
    } else {
      yU = new GlideRequestOptions().apply(yU).setCenterCrop();
    }

    return this;
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyCircleCrop() {
    if (this.hV() instanceof GlideRequestOptions) {
      yU = ((GlideRequestOptions) this.hV()).setCircleCrop();
    } else {
      yU = new GlideRequestOptions().apply(yU).setCircleCrop();
    }

    return this;
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyOptionalFitCenter() {
    if (this.hV() instanceof GlideRequestOptions) {
      yU = ((GlideRequestOptions) this.hV()).setOptionalFitCenter();
    } else {
      yU = new GlideRequestOptions().apply(yU).setOptionalFitCenter();
    }

    return this;
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyTransformation(@NonNull Transformation<Bitmap> transformation) {
    if (this.hV() instanceof GlideRequestOptions) {
      yU = ((GlideRequestOptions) this.hV()).setTransformation(transformation);
    } else {
      yU = new GlideRequestOptions().apply(yU).setTransformation(transformation);
    }

    return this;
  }

  /**
   * The cast depends on the superclass returning this builder.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> applyRequestOptions(
      @NonNull RequestOptions options) {
    return (GlideRequestBuilder<TranscodeType>) super.a(options);
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> setRequestListener(
      @Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequestBuilder<TranscodeType>) super.a(requestListener);
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> setModel(@Nullable Object model) {
    return (GlideRequestBuilder<TranscodeType>) super.aa(model);
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> setLoadString(@Nullable String string) {
    return (GlideRequestBuilder<TranscodeType>) super.aG(string);
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> setLoadUri(@Nullable Uri uri) {
    return (GlideRequestBuilder<TranscodeType>) super.a(uri);
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> copyBuilder() {
    return (GlideRequestBuilder<TranscodeType>) super.hW();
  }

}
