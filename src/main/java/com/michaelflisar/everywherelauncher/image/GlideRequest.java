package com.michaelflisar.everywherelauncher.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * A {@link RequestBuilder} subclass whose builder methods return {@link GlideRequest}.
 *
 * @param <TranscodeType> The type of resource that will be decoded from the data fetched from the
 *                        model.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * Package-private; GlideRequests.as creates instances with its own manager and the requested
   * resource class.
   */
  GlideRequest(Glide glide, RequestManager requestManager,
          Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Returns this rather than the base result, keeping the GlideRequest type for chaining.
   */
  @Override
  public GlideRequest<TranscodeType> j0(
          RequestListener<TranscodeType> requestListener) {
    super.j0(requestListener);
    return this;
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    // Overrides here narrow the return type to GlideRequest. The casts are unchecked on
    // TranscodeType and rely on the base returning this builder or a copy of the same class.
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> clone() {
    // Cloning keeps the runtime class, so the copy is still a GlideRequest with the same
    // TranscodeType.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> e() {
    return (GlideRequest<TranscodeType>) super.e();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> h() {
    return (GlideRequest<TranscodeType>) super.h();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> format(DecodeFormat decodeFormat) {
    return (GlideRequest<TranscodeType>) super.format(decodeFormat);
  }

  @Override
  public GlideRequest<TranscodeType> w0(
          RequestListener<TranscodeType> requestListener) {
    // Unlike j0, this casts the base result instead of returning this.
    return (GlideRequest<TranscodeType>) super.w0(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> load(Uri resourceUri) {
    // load(Uri) and load(Object) return this, so the same builder always comes back.
    super.load(resourceUri);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer
          resourceId) {
    // load(Integer) casts the base result instead of returning this.
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @SuppressWarnings({"unchecked", "CheckResult"})
  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    super.load(model);
    return this;
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> M() {
    return (GlideRequest<TranscodeType>) super.M();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> N() {
    return (GlideRequest<TranscodeType>) super.N();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> O() {
    return (GlideRequest<TranscodeType>) super.O();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> override(
          int width,
          int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> S(Drawable placeholderDrawable) {
    return (GlideRequest<TranscodeType>) super.S(placeholderDrawable);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> priority(Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> signature(Key signature) {
    return (GlideRequest<TranscodeType>) super.signature(signature);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> b0(boolean isCacheable) {
    return (GlideRequest<TranscodeType>) super.b0(isCacheable);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> c0(Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.c0(transformation);
  }

  @SuppressWarnings({"unchecked", "CheckResult"})
  @Override
  public GlideRequest<TranscodeType> g0(Transformation<Bitmap>... transformations) {
    // The method is not final, so @SafeVarargs cannot be used. The unchecked warning is suppressed
    // instead.
    return (GlideRequest<TranscodeType>) super.g0(transformations);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> h0(boolean isTransformationRequired) {
    return (GlideRequest<TranscodeType>) super.h0(isTransformationRequired);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> i0(boolean retainImageOnFailure) {
    return (GlideRequest<TranscodeType>) super.i0(retainImageOnFailure);
  }
}
