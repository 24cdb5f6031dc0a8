/*
 * Tracks one Glide image load for an icon through a reusable target. The target's callbacks store
 * the drawable, mark the load finished (and failed, on error) and notify an optional listener.
 * Callers can set the size the target reports before a load asks for it. reset cancels the
 * target's request through ImageManager and marks the loader unloaded, while finishEmpty completes
 * it with no image at all.
 */
package com.valdano.everywherelauncher.views.icon.implementations.helper;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.views.icon.IconView;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.michaelflisar.lumberjack.L;

/**
 * Stellt alles bereit um den Bitmap Load abzubrechen
 */
public class IconLoader
{
    public interface IconLoaderListener
    {
        void onImageReady(IconLoader iconLoader);
    }

    /**
     * Null until a load finishes; holds the error drawable after a failure, which may itself be
     * null.
     */
    public Drawable drawable = null;
    boolean loaded = false;
    boolean error = false;
    MySimpleTarget<Drawable> target;
    IconLoaderListener listener;

    public IconLoader(IconLoaderListener listener)
    {
        this.listener = listener;
        // One target is made per loader and reused by every load; its size starts as
        // SIZE_ORIGINAL.
        target = new MySimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                drawable = errorDrawable;
                loaded = true;
                error = true;
                L.e("IconLoader - Bitmap error!");
                // The listener is read when the callback fires, so one set later with setListener
                // still gets the result; with no listener the result is only stored.
                if (IconLoader.this.listener != null)
                    IconLoader.this.listener.onImageReady(IconLoader.this);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
                drawable = resource;
                loaded = true;
                L.d("IconLoader - Bitmap - Success: %s", IconLoader.this.listener);
                if (IconLoader.this.listener != null)
                    IconLoader.this.listener.onImageReady(IconLoader.this);
            }
        };
    }

    /**
     * Finishes the same way a successful load would, with no drawable and no error, but never
     * touches the target or a running request.
     */
    public void finishEmpty(IconView view)
    {
        drawable = null;
        loaded = true;
        error = false;
        if (listener != null)
            listener.onImageReady(this);
    }

    public MySimpleTarget<Drawable> getTarget() {
        return target;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Clears the target's request first so the target is free for the next load, then drops the
     * stored drawable and marks the loader as not loaded.
     */
    public void reset()
    {
        if (target != null)
            ImageManager.clear(target);
        drawable = null;
        loaded = false;
    }

    public void setListener(IconLoaderListener listener) {
        this.listener = listener;
    }

    /**
     * Both values are needed; if either is null, both fall back to SIZE_ORIGINAL, so (100, null)
     * loads at the original size.
     */
    public final void updateSize(Integer width, Integer height)
    {
        if (width != null && height != null)
            target.updateSize(width, height);
        else
            target.updateSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    public final void updateSizeToOriginal()
    {
        target.updateSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    /**
     * Target whose size is set directly rather than measured from a view.
     */
    public abstract class MySimpleTarget<Z> extends BaseTarget<Z>
    {
        private int width;
        private int height;

        public MySimpleTarget()
        {
            this(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }

        public MySimpleTarget(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Answers at once with the stored size; a valid size has both values positive or
         * SIZE_ORIGINAL, so updateSize(0, 48) makes the next call throw.
         */
        @Override
        public final void getSize(@NonNull SizeReadyCallback cb)
        {
            if (Util.isValidDimensions(width, height))
                cb.onSizeReady(width, height);
            else {
                throw new IllegalArgumentException("Width and height must both be > 0"
                        + " or Target#SIZE_ORIGINAL, but given"
                        + " width: " + width + " and height: " + height
                        + ", either provide dimensions in the constructor"
                        + " or call override()");
            }

        }

        /**
         * getSize never keeps a pending callback, so there is nothing to remove.
         */
        @Override
        public void removeCallback(@NonNull SizeReadyCallback cb) {
            // nothing to do
        }

        /**
         * Only later getSize calls see the new size; a request that already received its size
         * keeps the old one.
         */
        public void updateSize(int width, int height)
        {
            this.width = width;
            this.height = height;
        }
    }
}
