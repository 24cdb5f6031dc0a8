/*
 * RequestOptions subclass that keeps the GlideOptions type through apply. GlideRequests relies on
 * this when it wraps plain options.
 */
package com.valdano.everywherelauncher.core.glide;

import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings("CloneDoesntCallSuperClone")
public final class GlideOptions extends RequestOptions implements Cloneable {

    // applies the given options and keeps the GlideOptions type
    public final GlideOptions applyOptions(RequestOptions options) {
        // The cast only holds if super.apply returns a GlideOptions; otherwise a
        // ClassCastException is thrown.
        return (GlideOptions) super.apply(options);
    }

    @Override
    public final RequestOptions apply(RequestOptions options) {
        // Base-type callers go through the same typed path as applyOptions.
        return applyOptions(options);
    }

    @Override
    public final Object clone() {
        return (GlideOptions) super.h();
    }
}
