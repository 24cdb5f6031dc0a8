/*
 * Turns a stored shortcut into an icon stream for the image loader. The factory creates a
 * ShortcutItemLoader, and that loader wraps each request's model in a ShortcutItemDataFetcher. The
 * fetcher draws the shortcut's icon into a bitmap and returns it as an InputStream.
 * WrappedShortcutItem carries the shortcut and supplies the cache key, and width and height reach
 * the fetcher through the base class constructor.
 */
package com.valdano.everywherelauncher.images.glide.loader;

import android.graphics.Bitmap;

import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.images.GlideIdCalculator;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemDataFetcher;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModel;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoader;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoaderFactory;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.valdano.everywherelauncher.utils.ShortcutUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

// maps a shortcut to pixel data.
public class ShortcutItemLoader extends BaseSidebarItemModelLoader {
    @Override
    protected final BaseSidebarItemDataFetcher buildDataFetcher(final BaseSidebarItemModel model, final int width, final int height) {
        // The cast expects this loader to receive only WrappedShortcutItem models, the type the
        // factory below declares; any other model throws ClassCastException here.
        final WrappedShortcutItem wrappedModel = (WrappedShortcutItem) model;
        return new ShortcutItemDataFetcher(wrappedModel, width, height);
    }

    /**
     * The model factory for making ShortcutItemLoader that maps WrappedShortcutItem to InputStream data
     */
    public static class ModelLoaderFactory extends BaseSidebarItemModelLoaderFactory<WrappedShortcutItem> {
        @Override
        public final ModelLoader<WrappedShortcutItem, InputStream> build(final MultiModelLoaderFactory multiFactory) {
            return new ShortcutItemLoader();
        }
    }

    /**
     * The base model for a Shortcut
     */
    public static class WrappedShortcutItem extends BaseSidebarItemModel<Shortcut> {
        public WrappedShortcutItem(final Shortcut resource) { super(resource); }

        @Override
        public final String getKey() { return GlideIdCalculator.calculateId(item, null); }
    }

    /**
     * The Shortcut data fetcher
     */
    public static class ShortcutItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedShortcutItem> {
        public ShortcutItemDataFetcher(final WrappedShortcutItem model, final int width, final int height) {
            super(model, width, height);
        }

        @Override
        public final InputStream createStream() {
            // The width and height given to the constructor are not read in this method.
            final Bitmap icon = ImageUtil.drawableToBitmap(ShortcutUtil.getShortcutIcon(model.getItem()));
            return bitmapToStream(icon);
        }
    }
}
