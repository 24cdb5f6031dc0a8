/*
 * Configures Glide for the app. It registers one model loader factory per wrapped item type, so
 * each wrapper model can be turned into an InputStream. It also turns off manifest module parsing
 * and makes every request prefer ARGB_8888 decoding. Glide calls registerComponents and
 * applyOptions itself while it initializes, so app code never calls them.
 */
package com.valdano.everywherelauncher.images.glide.config;

import android.content.Context;

import com.valdano.everywherelauncher.images.glide.loader.AppItemLoader;
import com.valdano.everywherelauncher.images.glide.loader.CustomItemLoader;
import com.valdano.everywherelauncher.images.glide.loader.FolderItemLoader;
import com.valdano.everywherelauncher.images.glide.loader.IconItemItemLoader;
import com.valdano.everywherelauncher.images.glide.loader.IconicsItemLoader;
import com.valdano.everywherelauncher.images.glide.loader.PhoneContactItemLoader;
import com.valdano.everywherelauncher.images.glide.loader.ShortcutItemLoader;
import com.valdano.everywherelauncher.images.glide.loader.WidgetItemLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

/**
 * This Module handles the custom interaction and Manifest parsing for Glide.
 */

@SuppressWarnings("unused")
public class GlideConfig extends AppGlideModule {
    /**
     * append adds each factory after the loaders Glide already has for a model class. A request
     * whose model is, for example, an AppItemLoader.WrappedApp is resolved by that factory to an
     * InputStream, which Glide's normal decoders then turn into an image. Each wrapper class is
     * keyed separately, so adding a new item type needs its own append here.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Register App loader
        registry.append(AppItemLoader.WrappedApp.class, InputStream.class,
                new AppItemLoader.ModelLoaderFactory());

        // Register CustomItem loader
        registry.append(CustomItemLoader.WrappedCustomItem.class, InputStream.class,
                new CustomItemLoader.ModelLoaderFactory());

        // Register IconicsItem loader
        registry.append(IconicsItemLoader.WrappedIconicsItem.class, InputStream.class,
                new IconicsItemLoader.ModelLoaderFactory());

        // Register IconItem loader
        registry.append(IconItemItemLoader.WrappedIconItemItem.class, InputStream.class,
                new IconItemItemLoader.ModelLoaderFactory());

        // Register ShortcutItem loader
        registry.append(ShortcutItemLoader.WrappedShortcutItem.class, InputStream.class,
                new ShortcutItemLoader.ModelLoaderFactory());

        // Register WidgetItem loader
        registry.append(WidgetItemLoader.WrappedWidgetItem.class, InputStream.class,
                new WidgetItemLoader.ModelLoaderFactory());

        // Register PhoneContactItem loader
        registry.append(PhoneContactItemLoader.WrappedPhoneContactItem.class, InputStream.class,
                new PhoneContactItemLoader.ModelLoaderFactory());

        // Register FolderItem loader
        registry.append(FolderItemLoader.WrappedFolderItem.class, InputStream.class,
                new FolderItemLoader.ModelLoaderFactory());
    }

    /**
     * Glide reads this flag before it looks for module declarations in the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // false makes Glide ignore GlideModule entries declared in the manifest, so only the
        // configuration in this class applies.
        return false;
    }

    /**
     * PREFER_ARGB_8888 keeps a full alpha channel at 4 bytes per pixel. A 48x48 icon then takes
     * 48*48*4 = 9216 bytes, and transparent icon edges are kept.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Apply default options for any request
        builder.setDefaultRequestOptions(
                new RequestOptions()
                    .format(DecodeFormat.PREFER_ARGB_8888)
        );
    }

}
