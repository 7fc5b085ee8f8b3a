/*
 * Subclass of Glide's RequestOptions whose chained calls keep the GlideRequestOptions type. Each
 * public library setter is overridden to forward to a final helper, which calls the matching super
 * method and casts the result back; the superclass returns either this object or a clone of the
 * same class, so the casts hold. GlideRequests and GlideRequestBuilder convert plain
 * RequestOptions into this type through apply.
 */
package com.prirara.tribe.android.util.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions
    implements Cloneable {

	/**
	 * Each override reaches super only through its helper; a helper that called the override
	 * instead of super would recurse without end.
	 */
	@Override
	@CheckResult
	public RequestOptions sizeMultiplier(@FloatRange(from=0.0, to=1.0) float sizeMultiplier) {
		return setSizeMultiplier(sizeMultiplier);
	}

	@Override
	@CheckResult
	public RequestOptions useAnimationPool(boolean enabled) {
		// setBooleanOption sets only the animation-pool flag, through super.useAnimationPool.
		return setBooleanOption(enabled);
	}

	@Override
	@CheckResult
	public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
		return setDiskCacheStrategy(diskCacheStrategy);
	}

	@Override
	@CheckResult
	public RequestOptions priority(@NonNull Priority priority) {
		return setPriority(priority);
	}

  @Override
  @CheckResult
  public RequestOptions placeholder(@DrawableRes int resourceId) {
    return setPlaceholderRes(resourceId);
  }

	@Override
	@CheckResult
	public RequestOptions error(@DrawableRes int resourceId) {
		return setErrorRes(resourceId);
	}

	@Override
	@CheckResult
	public RequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
		return setOnlyRetrieveFromCache(onlyRetrieveFromCache);
	}

	/**
	 * Sizes are in pixels, and a later call replaces both values.
	 */
	@Override
	@CheckResult
	public RequestOptions override(int overrideWidth, int overrideHeight) {
		return setOverrideSize(overrideWidth, overrideHeight);
	}

  @Override
  @CheckResult
  public RequestOptions signature(@NonNull Key signature) {
      return setSignature(signature);
  }

	/**
	 * cloneOptions gives an independent copy of the same class, so later edits to it leave this
	 * instance unchanged.
	 */
	@Override
	@CheckResult
	public RequestOptions clone() {
		return cloneOptions();
	}

  /**
   * Option keys are typed, so value must match the option's type T.
   */
  @Override
  @CheckResult
  public <T> RequestOptions set(@NonNull Option<T> option,
      @NonNull T value) {
    return setOption(option, value);
  }

  @Override
  @CheckResult
  public RequestOptions decode(@NonNull Class resourceClass) {
    return setDecodeClass(resourceClass);
  }

  @Override
  @CheckResult
  public RequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
    return setDownsample(downsampleStrategy);
  }

  @Override
  @CheckResult
  public RequestOptions optionalCenterCrop() {
    return setOptionalCenterCrop();
  }

	@Override
	@CheckResult
	public RequestOptions centerCrop() {
		return setCenterCrop();
	}

	@Override
	@CheckResult
	public RequestOptions optionalCircleCrop() {
		return setOptionalCircleCrop();
	}

	@Override
	@CheckResult
	public RequestOptions circleCrop() {
		return setCircleCrop();
	}

	/**
	 * fitCenter scales the image to fit inside the target while keeping its aspect ratio.
	 */
	@Override
	@CheckResult
	public RequestOptions fitCenter() {
		return setFitCenter();
	}

	@Override
	@CheckResult
	public RequestOptions optionalFitCenter() {
    return setOptionalFitCenter();
  }

	@Override
	@CheckResult
	public RequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return setTransformation(transformation);
  }

	/**
	 * After lockOptions the options are meant to be shared read-only: further setter calls throw
	 * IllegalStateException, unless auto-clone is on, in which case they act on a copy.
	 */
	@Override
	public RequestOptions lock() {
		return lockOptions();
	}

	/**
	 * autoCloneOptions locks the options too, but later setters work on a fresh clone and return
	 * it, so callers must keep the returned object.
	 */
	@Override
	public RequestOptions autoClone() {
		return autoCloneOptions();
	}

	/**
	 * The multiplier must lie between 0 and 1, for example 0.5 loads at half the target size;
	 * outside that range Glide throws IllegalArgumentException.
	 */
	@CheckResult
	public final GlideRequestOptions setSizeMultiplier(@FloatRange(from=0.0, to=1.0) float sizeMultiplier) {
		return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
	}

	@CheckResult
	public final GlideRequestOptions setBooleanOption(boolean enabled) {
		return (GlideRequestOptions) super.useAnimationPool(enabled);
	}

	@CheckResult
	public final GlideRequestOptions setDiskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
		return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
	}

	@CheckResult
	public final GlideRequestOptions setPriority(@NonNull Priority priority) {
		return (GlideRequestOptions) super.priority(priority);
	}

	@CheckResult
	public final GlideRequestOptions setPlaceholderRes(@DrawableRes int resourceId) {
		return (GlideRequestOptions) super.placeholder(resourceId);
	}

	@CheckResult
	public final GlideRequestOptions setErrorRes(@DrawableRes int resourceId) {
		return (GlideRequestOptions) super.error(resourceId);
	}

	@CheckResult
	public final GlideRequestOptions setOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
		return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
	}

	@CheckResult
	public final GlideRequestOptions setOverrideSize(int overrideWidth, int overrideHeight) {
		return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
	}

	/**
	 * The signature becomes part of the cache key, so changing it makes Glide load again instead
	 * of reusing cached results.
	 */
	@CheckResult
	public final GlideRequestOptions setSignature(@NonNull Key signature) {
		return (GlideRequestOptions) super.signature(signature);
	}

	@CheckResult
	public final GlideRequestOptions cloneOptions() {
		return (GlideRequestOptions) super.clone();
	}

	@CheckResult
	public final <T> GlideRequestOptions setOption(@NonNull Option<T> option, @NonNull T value) {
		return (GlideRequestOptions) super.set(option, value);
	}

	@CheckResult
	public final GlideRequestOptions setDecodeClass(@NonNull Class<?> resourceClass) {
		return (GlideRequestOptions) super.decode(resourceClass);
	}

	@CheckResult
	public final GlideRequestOptions setDownsample(@NonNull DownsampleStrategy downsampleStrategy) {
		return (GlideRequestOptions) super.downsample(downsampleStrategy);
	}

	@CheckResult
	public final GlideRequestOptions setOptionalCenterCrop() {
		return (GlideRequestOptions) super.optionalCenterCrop();
	}

	@CheckResult
	public final GlideRequestOptions setCenterCrop() {
		return (GlideRequestOptions) super.centerCrop();
	}

	@CheckResult
	public final GlideRequestOptions setOptionalCircleCrop() {
		return (GlideRequestOptions) super.optionalCircleCrop();
	}

	/**
	 * circleCrop center-crops to a square and masks it to a circle.
	 */
	@CheckResult
	public final GlideRequestOptions setCircleCrop() {
		return (GlideRequestOptions) super.circleCrop();
	}

	@CheckResult
	public final GlideRequestOptions setFitCenter() {
		return (GlideRequestOptions) super.fitCenter();
	}

	@CheckResult
	public final GlideRequestOptions setOptionalFitCenter() {
		return (GlideRequestOptions) super.optionalFitCenter();
	}

	@CheckResult
	public final GlideRequestOptions setTransformation(@NonNull Transformation<Bitmap> transformation) {
		return (GlideRequestOptions) super.transform(transformation);
	}

	/**
	 * Overridden with a direct super call because no other path reaches it; it copies each setting
	 * marked in other onto this object, overwriting values both have set. This is how plain
	 * RequestOptions are turned into this type.
	 */
	@Override
	@CheckResult
	public final GlideRequestOptions apply(@NonNull RequestOptions other) {
		return (GlideRequestOptions) super.apply(other);
	}

	public final GlideRequestOptions lockOptions() {
		return (GlideRequestOptions) super.lock();
	}

	public final GlideRequestOptions autoCloneOptions() {
		return (GlideRequestOptions) super.autoClone();
	}
}
