/*
 * RequestOptions subclass in which each override calls the base method and narrows the result to
 * GlideOptions, so chained option calls keep this type. The casts rely on the base returning this
 * instance or a clone of it, and clone keeps the runtime class GlideOptions. GlideRequests stores
 * options only in this type.
 */
package com.michaelflisar.everywherelauncher.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} subclass whose option methods return {@link GlideOptions}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  public GlideOptions placeholder(Drawable placeholderDrawable){
    return (GlideOptions) super.placeholder(placeholderDrawable);
  }

  @Override
  public GlideOptions priority(Priority priority){
    return (GlideOptions) super.priority(priority);
  }

  @Override
  public <Y> GlideOptions set(Option<Y> option, Y value){
    // Y ties the value's type to the option's type, so a mismatched value fails at compile time.
    return (GlideOptions) super.set(option, value);
  }

  @Override
  public GlideOptions signature(Key signature){
    return (GlideOptions) super.signature(signature);
  }

  @Override
  public GlideOptions sizeMultiplier(float sizeMultiplier){
    // Glide expects a multiplier from 0 to 1; 0.5 on a 200 pixel target loads at 100 pixels.
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideOptions skipMemoryCache(boolean skip){
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  @Override
  public GlideOptions transform(Transformation<Bitmap> transformation){
    return (GlideOptions) super.transform(transformation);
  }

  @SafeVarargs
  @Override
  @SuppressWarnings({"WeakerAccess", "unchecked", "varargs"})
  public final GlideOptions transform(Transformation<Bitmap>... transformations){
    return (GlideOptions) super.transform(transformations);
  }

  @Override
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag){
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  public GlideOptions onlyRetrieveFromCache(boolean flag){
    // With true, a request whose image is not already cached fails instead of fetching the source.
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  @SuppressWarnings({"unchecked", "CheckResult"})
  @Override
  public GlideOptions apply(BaseRequestOptions<?> other){
    // Merges the other options into this one; values set in other take precedence.
    return (GlideOptions) super.apply(other);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideOptions autoClone(){
    // Locks these options and turns on auto cloning, so each later option call returns a modified
    // copy instead of changing this instance.
    return (GlideOptions) super.autoClone();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideOptions clone(){
    return (GlideOptions) super.clone();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideOptions decode(Class<?> resourceClass){
    return (GlideOptions) super.decode(resourceClass);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideOptions centerCrop(){
    return (GlideOptions) super.centerCrop();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy){
    // Chooses which forms of the image are written to and read from the disk cache.
    return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideOptions downsample(DownsampleStrategy strategy){
    return (GlideOptions) super.downsample(strategy);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideOptions circleCrop(){
    return (GlideOptions) super.circleCrop();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideOptions format(DecodeFormat decodeFormat){
    return (GlideOptions) super.format(decodeFormat);
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideOptions lock(){
    // Returns this directly: locking changes only this instance's state, and after it further
    // changes throw unless auto cloning is on.
    super.lock();
    return this;
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideOptions dontAnimate(){
    return (GlideOptions) super.dontAnimate();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideOptions dontTransform(){
    return (GlideOptions) super.dontTransform();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideOptions fitCenter(){
    return (GlideOptions) super.fitCenter();
  }

  @SuppressWarnings("CheckResult")
  @Override
  public GlideOptions override(int width, int height){
    // Width and height are target sizes in pixels.
    return (GlideOptions) super.override(width, height);
  }
}
