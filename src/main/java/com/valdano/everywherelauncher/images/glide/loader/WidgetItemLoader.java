/*
 * Turns a stored widget into an icon stream for the image loader. The factory creates a
 * WidgetItemLoader, which wraps each request's model in a WidgetItemDataFetcher. The fetcher picks
 * an icon source from the widget's data, converts the drawable to a bitmap and returns it as an
 * InputStream. WrappedWidgetItem holds the widget and derives the cache key from it.
 */
package com.valdano.everywherelauncher.images.glide.loader;

import android.graphics.Bitmap;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.images.GlideIdCalculator;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemDataFetcher;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModel;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoader;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoaderFactory;
import com.valdano.everywherelauncher.utils.AppUtil;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.valdano.everywherelauncher.utils.WidgetUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

// maps a widget to pixel data.
public class WidgetItemLoader extends BaseSidebarItemModelLoader {
    @Override
    protected final BaseSidebarItemDataFetcher buildDataFetcher(final BaseSidebarItemModel model, final int width, final int height) {
        // The cast expects this loader to receive only WrappedWidgetItem models, the type its
        // factory declares; any other model throws ClassCastException.
        final WrappedWidgetItem wrappedModel = (WrappedWidgetItem) model;
        return new WidgetItemDataFetcher(wrappedModel, width, height);
    }

    /**
     * The model factory for making WidgetItemLoader that maps WrappedWidgetItem to InputStream data
     */
    public static class ModelLoaderFactory extends BaseSidebarItemModelLoaderFactory<WrappedWidgetItem> {
        @Override
        public final ModelLoader<WrappedWidgetItem, InputStream> build(final MultiModelLoaderFactory multiFactory) {
            return new WidgetItemLoader();
        }
    }

    /**
     * The base model for a Widget
     */
    public static class WrappedWidgetItem extends BaseSidebarItemModel<Widget> {
        public WrappedWidgetItem(final Widget item) { super(item); }

        @Override
        public final String getKey() { return GlideIdCalculator.calculateId(getItem(), null); }
    }

    /**
     * The Widget data fetcher
     */
    public static class WidgetItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedWidgetItem> {
        public WidgetItemDataFetcher(final WrappedWidgetItem model, final int width, final int height) {
            super(model, width, height);
        }

        @Override
        public final InputStream createStream() {
            final Bitmap icon;
            // With no appWidgetId the icon falls back to the icon of the widget's package, looked
            // up through the application's PackageManager. Otherwise the widget's own icon is
            // fetched by its id.
            if (model.getItem().getAppWidgetId() == null) {
                icon = ImageUtil.drawableToBitmap(AppUtil.getIconForPackage(MainApp.get().getPackageManager(), model.getItem().getPackageName()));
            } else {
                // intValue unboxes the id, which the null check above guarantees is present.
                icon = ImageUtil.drawableToBitmap(WidgetUtil.getWidgetIcon(MainApp.get(), model.getItem().getAppWidgetId().intValue()));
            }

            return bitmapToStream(icon);
        }
    }
}
