package com.michaelflisar.everywherelauncher.image.targets;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideTarget;

/**
 * Glide target that only carries a requested size and two flags. Its resource callback is empty,
 * so the drawable changes only through setDrawable.
 */
public class InstantTarget extends BaseTarget<Drawable> implements IGlideTarget<Drawable> {

    // image sizes
    private int width;
    private int height;

    // attribute results
    private Drawable drawable;

    // other settings
    private boolean cacheable = false;
    private boolean skipAnimation = false;

    // ---------------
    // Constructor
    // ---------------

    public InstantTarget(int width, int height) {
        // Sizes are stored as given, without checks.
        this.width = width;
        this.height = height;
    }

    // ---------------
    // Getter and Setter
    // ---------------

    public Drawable getDrawable() {
        return drawable;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSkipAnimation() {
        return skipAnimation;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Flags can only be switched on; both setters return this for chaining.
     */
    public InstantTarget setSkipAnimation() {
        this.skipAnimation = true;
        return this;
    }

    public InstantTarget setCacheable() {
        cacheable = true;
        return this;
    }

    // ---------------
    // Interface implementations
    // ---------------

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

    }

    /**
     * This and the next two overrides have empty bodies, so a passed callback or placeholder is
     * ignored: the image manager fills this target itself (submit(width, height).get()) and never
     * hands it to Glide.
     */
    @Override
    public void getSize(@NonNull SizeReadyCallback cb) {

    }

    @Override
    public final void removeCallback(@NonNull SizeReadyCallback cb) {

    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
