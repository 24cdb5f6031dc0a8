/*
 * Request manager that hands out GlideRequest builders and makes sure the options it stores are
 * always GlideOptions. It works together with GlideRequest and GlideOptions in this package.
 */
package com.valdano.everywherelauncher.core.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final <ResourceType> RequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        // Each call creates a new builder bound to this manager and to the inherited glide and
        // context.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    protected final void setRequestOptions(RequestOptions toSet) {
        // options that are no GlideOptions are wrapped into GlideOptions first
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // A fresh GlideOptions receives the settings of toSet through applyOptions, so the
            // stored options keep the GlideOptions type.
            super.setRequestOptions(new GlideOptions().applyOptions(toSet));
        }
    }
}
