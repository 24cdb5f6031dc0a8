/*
 * Draws an Iconics glyph into a bitmap for Glide. WrappedIconicsItem holds the icon plus color,
 * padding size and optional width and height overrides. The fetcher builds an IconicsDrawable from
 * these values, rasterises it and streams it, and the same values make up the cache key.
 */
package com.michaelflisar.everywherelauncher.image.loaders;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideModel;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.coreutils.utils.BaseImageUtil;
import com.michaelflisar.everywherelauncher.image.base.BaseSidebarItemDataFetcher;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoader;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoaderFactory;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsSize;
import com.mikepenz.iconics.typeface.IIcon;

import java.io.InputStream;

public class IconicsItemLoader extends IGlideModelLoader<IconicsItemLoader.WrappedIconicsItem> {
    public static class ModelLoaderFactory extends IGlideModelLoaderFactory<WrappedIconicsItem> {
        @Override
        public ModelLoader<WrappedIconicsItem, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new IconicsItemLoader();
        }
    }

    @Override
    protected BaseSidebarItemDataFetcher<WrappedIconicsItem> createFetcher(WrappedIconicsItem model, int width, int height, Options options) {
        return new IconicsItemDataFetcher(model, width, height);
    }

    // classes

    public static class IconicsItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedIconicsItem> {
        public IconicsItemDataFetcher(WrappedIconicsItem item, int width, int height) {
            super(item, width, height);
        }

        @Override
        public InputStream loadInputStream() {
            IconicsDrawable icon = new IconicsDrawable(AppProvider.INSTANCE.getApp().getContext(), getModel().getModel());

            // Each side uses the model override when set, else the requested size, and the larger
            // of the two wins. For example, width null, height 40 and a 64x64 request give max(64,
            // 40) = 64 px.
            icon.size(IconicsSize.px(Math.max(getModel().width != null ? getModel().width : getWidth(), getModel().height != null ? getModel().height : getHeight())));
            // size is applied as padding in dp, not as the icon's size.
            icon.padding(IconicsSize.dp(getModel().size));
            icon.color(IconicsColor.colorInt(getModel().color));

            Bitmap bitmap = BaseImageUtil.INSTANCE.drawableToBitmap(icon);
            return bitmapToStream(bitmap);
        }
    }

    public static class WrappedIconicsItem extends IGlideModel<IIcon> {

        // Glide fields
        private final int color;
        private final int size;
        /**
         * Nullable overrides that replace the fetcher's requested width and height when set.
         */
        private final Integer width, height;

        public WrappedIconicsItem(IIcon item, int color, int size, Integer width, Integer height) {
            super(item);
            this.color = color;
            this.size = size;
            this.width = width;
            this.height = height;
        }

        @Override
        public String getCacheKey() {
            // The icon contributes through its string form, and null overrides appear as the text
            // null, e.g. IconicsItem|<icon>|<color>|2|null|null.
            return "IconicsItem|" + getModel() + "|" + color + "|" + size + "|" + width + "|" + height;
        }
    }
}
