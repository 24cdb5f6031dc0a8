/*
 * Configures Glide for the whole app. Every request defaults to decoding in ARGB_8888. Component
 * registration is handed to the CoreApp singleton. Modules declared in the manifest are ignored.
 */
package com.valdano.everywherelauncher.core.glide;

import android.content.Context;

import com.valdano.everywherelauncher.core.app.CoreApp;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfig extends AppGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {

        // PREFER_ARGB_8888 asks for full 32-bit color with alpha instead of a smaller decode
        // format.
        builder.setDefaultRequestOptions(
                new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
        );
    }

    @Override
    public final void a(Registry registry) {
        // CoreApp.getInstance() must already return the app instance when Glide calls this, or the
        // call fails.
        CoreApp.getInstance().registerGlideComponents(registry);
    }

    @Override
    public final boolean isManifestParsingEnabled() {
        // Returning false keeps Glide from searching the manifest for more modules, so only this
        // module's settings apply.
        return false;
    }
}
