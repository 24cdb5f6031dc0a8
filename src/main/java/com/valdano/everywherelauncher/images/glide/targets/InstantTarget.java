/*
 * Gives a target with a size set at construction. Its overridden a and b methods have empty
 * bodies, so anything delivered to them is dropped. The public loaded, started and drawable fields
 * are left for callers to set and read.
 */
package com.valdano.everywherelauncher.images.glide.targets;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;

// Target with a fixed size whose callbacks do nothing.
public class InstantTarget extends BaseTarget {
    public int width;
    public int height;
    public boolean loaded = false;
    public boolean started = false;
    public Drawable drawable;

    public InstantTarget(int width, int height) {
        this.width  = width;
        this.height = height;
    }

    @Override public final void a(final Drawable placeholder) {}
    @Override public final void a(final Object resource){}
    @Override public final void a(final SizeReadyCallback cb) {}

    @Override
    public final void b(final SizeReadyCallback cb) {}
}
