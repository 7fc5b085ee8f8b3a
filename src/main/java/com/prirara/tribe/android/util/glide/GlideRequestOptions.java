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

/**
 * RequestOptions subclass. The named methods return GlideRequestOptions, so chained calls keep the
 * subclass type.
 */
public final class GlideRequestOptions extends RequestOptions
    implements Cloneable {

	/**
	 * Each override passes to a named method below, and that method calls the superclass version.
	 * Calling the named method from an override must not recurse back into itself.
	 */
	@Override
	@CheckResult
	public RequestOptions m(@FloatRange(from=0.0, to=1.0) float sizeMultiplier) {
		return setSizeMultiplier(sizeMultiplier);
	}

	@Override
	@CheckResult
	public RequestOptions aw(boolean enabled) {
		return setBooleanOption(enabled);
	}

	@Override
	@CheckResult
	public RequestOptions b(@NonNull DiskCacheStrategy diskCacheStrategy) {
		return setDiskCacheStrategy(diskCacheStrategy);
	}

	@Override
	@CheckResult
	public RequestOptions b(@NonNull Priority priority) {
		return setPriority(priority);
	}

  @Override
  @CheckResult
  public RequestOptions az(@DrawableRes int resourceId) {
    return setPlaceholderRes(resourceId);
  }

	@Override
	@CheckResult
	public RequestOptions aA(@DrawableRes int resourceId) {
		return setErrorRes(resourceId);
	}

	@Override
	@CheckResult
	public RequestOptions ax(boolean onlyRetrieveFromCache) {
		return setOnlyRetrieveFromCache(onlyRetrieveFromCache);
	}

	@Override
	@CheckResult
	public RequestOptions t(int overrideWidth, int overrideHeight) {
		return setOverrideSize(overrideWidth, overrideHeight);
	}

  @Override
  @CheckResult
  public RequestOptions j(@NonNull Key signature) {
      return setSignature(signature);
  }

	@Override
	@CheckResult
	public RequestOptions lv() {
		return cloneOptions();
	}

	@Override
	@CheckResult
	public Object clone() throws CloneNotSupportedException {
		return cloneOptions();
	}

  @Override
  @CheckResult
  public <T> RequestOptions b(@NonNull Option<T> option,
      @NonNull T value) {
    return setOption(option, value);
  }

  @Override
  @CheckResult
  public RequestOptions F(@NonNull Class resourceClass) {
    return setDecodeClass(resourceClass);
  }

  @Override
  @CheckResult
  public RequestOptions a(@NonNull DownsampleStrategy downsampleStrategy) {
    return setDownsample(downsampleStrategy);
  }

  @Override
  @CheckResult
  public RequestOptions ly() {
    return setOptionalCenterCrop();
  }

	@Override
	@CheckResult
	public RequestOptions lz() {
		return setCenterCrop();
	}

	@Override
	@CheckResult
	public RequestOptions lA() {
		return setOptionalCircleCrop();
	}

	@Override
	@CheckResult
	public RequestOptions lB() {
		return setCircleCrop();
	}

	@Override
	@CheckResult
	public RequestOptions lC() {
		return setFitCenter();
	}

	@Override
	@CheckResult
	public RequestOptions lD() {
    return setOptionalFitCenter();
  }

	@Override
	@CheckResult
	public RequestOptions a(@NonNull Transformation<Bitmap> transformation) {
    return setTransformation(transformation);
  }

  @Override
  @CheckResult
  public RequestOptions c(@NonNull RequestOptions other) {
    return apply(other);
  }

	@Override
	public RequestOptions lE() {
		return lockOptions();
	}

	@Override
	public RequestOptions lF() {
		return autoCloneOptions();
	}

	/**
	 * Every cast below relies on the superclass returning this same subclass type. Options built
	 * directly from RequestOptions would fail the cast.
	 */
	@CheckResult
	public final GlideRequestOptions setSizeMultiplier(@FloatRange(from=0.0, to=1.0) float sizeMultiplier) {
		return (GlideRequestOptions) super.m(sizeMultiplier);
	}

	@CheckResult
	public final GlideRequestOptions setBooleanOption(boolean enabled) {
		return (GlideRequestOptions) super.aw(enabled);
	}

	@CheckResult
	public final GlideRequestOptions setDiskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
		return (GlideRequestOptions) super.b(diskCacheStrategy);
	}

	@CheckResult
	public final GlideRequestOptions setPriority(@NonNull Priority priority) {
		return (GlideRequestOptions) super.b(priority);
	}

	@CheckResult
	public final GlideRequestOptions setPlaceholderRes(@DrawableRes int resourceId) {
		return (GlideRequestOptions) super.az(resourceId);
	}

	@CheckResult
	public final GlideRequestOptions setErrorRes(@DrawableRes int resourceId) {
		return (GlideRequestOptions) super.aA(resourceId);
	}

	@CheckResult
	public final GlideRequestOptions setOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
		return (GlideRequestOptions) super.ax(onlyRetrieveFromCache);
	}

	@CheckResult
	public final GlideRequestOptions setOverrideSize(int overrideWidth, int overrideHeight) {
		return (GlideRequestOptions) super.t(overrideWidth, overrideHeight);
	}

	@CheckResult
	public final GlideRequestOptions setSignature(@NonNull Key signature) {
		return (GlideRequestOptions) super.j(signature);
	}

	@CheckResult
	public final GlideRequestOptions cloneOptions() {
		return (GlideRequestOptions) super.lv();
	}

	@CheckResult
	public final <T> GlideRequestOptions setOption(@NonNull Option<T> option, @NonNull T value) {
		return (GlideRequestOptions) super.b(option, value);
	}

	@CheckResult
	public final GlideRequestOptions setDecodeClass(@NonNull Class<?> resourceClass) {
		return (GlideRequestOptions) super.F(resourceClass);
	}

	@CheckResult
	public final GlideRequestOptions setDownsample(@NonNull DownsampleStrategy downsampleStrategy) {
		return (GlideRequestOptions) super.a(downsampleStrategy);
	}

	@CheckResult
	public final GlideRequestOptions setOptionalCenterCrop() {
		return (GlideRequestOptions) super.ly();
	}

	@CheckResult
	public final GlideRequestOptions setCenterCrop() {
		return (GlideRequestOptions) super.lz();
	}

	@CheckResult
	public final GlideRequestOptions setOptionalCircleCrop() {
		return (GlideRequestOptions) super.lA();
	}

	@CheckResult
	public final GlideRequestOptions setCircleCrop() {
		return (GlideRequestOptions) super.lB();
	}

	@CheckResult
	public final GlideRequestOptions setFitCenter() {
		return (GlideRequestOptions) super.lC();
	}

	@CheckResult
	public final GlideRequestOptions setOptionalFitCenter() {
		return (GlideRequestOptions) super.lD();
	}

	@CheckResult
	public final GlideRequestOptions setTransformation(@NonNull Transformation<Bitmap> transformation) {
		return (GlideRequestOptions) super.a(transformation);
	}

	@CheckResult
	public final GlideRequestOptions apply(@NonNull RequestOptions other) {
		return (GlideRequestOptions) super.c(other);
	}

	public final GlideRequestOptions lockOptions() {
		return (GlideRequestOptions) super.lE();
	}

	public final GlideRequestOptions autoCloneOptions() {
		return (GlideRequestOptions) super.lF();
	}
}
