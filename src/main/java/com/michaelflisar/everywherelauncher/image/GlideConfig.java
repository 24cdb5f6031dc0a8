/*
 * Configures the app-wide Glide instance: the shared image manager registers the components,
 * default request options prefer 32-bit ARGB decoding, and modules declared in the manifest are
 * not scanned.
 */
package com.michaelflisar.everywherelauncher.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider;

@GlideModule
public class GlideConfig extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Passes the context, Glide and registry on, so what Glide can load depends on the image
        // manager's bindImage.
        ImageManagerProvider.INSTANCE.getInstance().bindImage(context, glide, registry);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
