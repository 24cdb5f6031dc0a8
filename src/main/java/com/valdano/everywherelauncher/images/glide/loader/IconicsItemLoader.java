/*
 * Rasterises an Iconics font glyph for Glide. WrappedIconicsItem holds the glyph, the colour value
 * it was given and optional requested sizes, all of which form its key. The fetcher builds an
 * IconicsDrawable from these values and encodes it as a bitmap stream.
 */
package com.valdano.everywherelauncher.images.glide.loader;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemDataFetcher;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModel;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoader;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoaderFactory;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

import java.io.InputStream;

public class IconicsItemLoader extends BaseSidebarItemModelLoader {

    // ---------------------
    // CLASSES
    // ---------------------

    public static class WrappedIconicsItem extends BaseSidebarItemModel<IIcon> {

        private final int width;
        private final int height;
        private final Integer requestedWidth;
        private final Integer requestedHeight;

        /**
         * The colour argument is stored in width and height is fixed at 0. Both values enter the
         * key and are handed to the drawable in createStream. A null padding or size means the
         * fetcher's own dimension is used instead.
         */
        public WrappedIconicsItem(IIcon item, int colorInt, Integer padding, Integer requestedSize) {
            super(item);
            this.width = colorInt;
            this.height = 0;
            this.requestedWidth = padding;
            this.requestedHeight = requestedSize;
        }

        @Override
        public String getKey() {
            // The key includes the glyph, the stored colour and both requested sizes, so the same
            // glyph in another colour or size is cached separately.
            return "IconicsItem|" + getItem() + "|" + width + "|" + height + "|" + requestedWidth + "|" + requestedHeight;
        }
    }

    public static class IconicsItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedIconicsItem> {

        public IconicsItemDataFetcher(final WrappedIconicsItem model, int width, int height) {
            super(model, width, height);
        }

        @Override
        public InputStream createStream() {
            IconicsDrawable drawable = new IconicsDrawable(MainApp.getContext(), model.getItem());
            // Requested sizes take priority over the fetcher size, one dimension at a time. For
            // example, requestedWidth 24 with requestedHeight null and a fetcher height of 48
            // gives w 24 and h 48.
            int w = model.requestedWidth != null ? model.requestedWidth : width;
            int h = model.requestedHeight != null ? model.requestedHeight : height;
            // Only the larger side is passed on, which is 48 in the example above, so the glyph is
            // sized as a square.
            drawable.g(Math.max(w, h)).d(model.height).a(model.width);
            return bitmapToStream(ImageUtil.drawableToBitmap(drawable));
        }

    }

    public static class ModelLoaderFactory extends BaseSidebarItemModelLoaderFactory<WrappedIconicsItem> {
        @Override
        public ModelLoader<WrappedIconicsItem, InputStream> createLoader(MultiModelLoaderFactory multiFactory) {
            return new IconicsItemLoader();
        }
    }

    @Override
    protected BaseSidebarItemDataFetcher buildDataFetcher(BaseSidebarItemModel model, int width, int height) {
        // The model must be a WrappedIconicsItem; any other model makes the cast throw.
        return new IconicsItemDataFetcher((WrappedIconicsItem) model, width, height);
    }
}
