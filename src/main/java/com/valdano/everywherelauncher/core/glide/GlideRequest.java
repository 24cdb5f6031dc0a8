/*
 * Request builder that GlideRequests.as creates for each requested resource type. The constructor
 * is package-private, so only code in this package can create one.
 */
package com.valdano.everywherelauncher.core.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

@SuppressWarnings("CloneDoesntCallSuperClone")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    GlideRequest(Glide glide, RequestManager requestManager,
                 Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public Object clone() {
        // The cast assumes the base call returns a GlideRequest; any other type throws a
        // ClassCastException.
        return (GlideRequest) super.a();
    }
}
