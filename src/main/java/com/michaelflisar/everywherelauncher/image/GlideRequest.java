/*
 * RequestBuilder subclass created by GlideRequests.as, so builder chains stay typed as
 * GlideRequest for the decoded resource type. Most overrides cast the base result, which works
 * because the base returns this builder or a clone that keeps its runtime class. listener and the
 * Uri and Object load overloads instead call the base method and return this.
 */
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
   * Package-private: outside this package, instances are obtained through GlideRequests.
   */
  GlideRequest(Glide glide, RequestManager requestManager,
          Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public GlideRequest<TranscodeType> listener(
          RequestListener<TranscodeType> requestListener) {
    // listener replaces any listeners added before, while addListener below appends to them.
    super.listener(requestListener);
    return this;
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    // Merges the given options into this builder's options, with the given values winning.
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> clone() {
    // Copies the builder, so the copy can be changed and started without affecting this one.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
    // Restricts decoding to the given resource class.
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
    // Sets how the source is scaled down when it is decoded to the target size.
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> format(DecodeFormat decodeFormat) {
    // Picks the bitmap config used for decoding, overriding the ARGB default from GlideConfig for
    // this request.
    return (GlideRequest<TranscodeType>) super.format(decodeFormat);
  }

  @Override
  public GlideRequest<TranscodeType> addListener(
          RequestListener<TranscodeType> requestListener) {
    // Unlike listener, this casts the base result instead of returning this.
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> load(Uri resourceUri) {
    // Sets the URI as the model and returns this builder rather than the base's result.
    super.load(resourceUri);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer
          resourceId) {
    // The Integer is treated as an Android resource id.
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @SuppressWarnings({"unchecked", "CheckResult"})
  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    // Accepts any model type; which types load depends on the registered loaders, here supplied by
    // the image manager in GlideConfig.
    super.load(model);
    return this;
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    // Turns off the transition animation when the image is shown.
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> override(
          int width,
          int height) {
    // Loads for a fixed target, for example 100 by 100 pixels, regardless of the view's measured
    // size.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> placeholder(Drawable placeholderDrawable) {
    // Shown while the load runs.
    return (GlideRequest<TranscodeType>) super.placeholder(placeholderDrawable);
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
    // The signature becomes part of the cache key, so changing it makes a cached image miss.
    return (GlideRequest<TranscodeType>) super.signature(signature);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    // Multiplier from 0 to 1 on the target size: 0.25 on 400 pixels loads at 100.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @SuppressWarnings({"unchecked", "CheckResult"})
  @Override
  public GlideRequest<TranscodeType> transform(Transformation<Bitmap>... transformations) {
    // All given transformations are applied together, in the order passed.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    // With true, the load fails when the image is not already cached.
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }
}
