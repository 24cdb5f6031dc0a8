/*
 * Renders a folder's sidebar icon into a bitmap for Glide. WrappedFolderItem captures the folder,
 * its items, its default style and the IconViewSetup. The fetcher loads a folder glyph, or one
 * icon per item, into a single reused InstantTarget and collects the drawables in order. It then
 * hands them, with a stroke paint and a fill paint, to IconDrawingUtil.drawFolderIcon, which
 * paints onto a canvas of the requested size. The same folder, items, style and setup are passed
 * to the cache key builder.
 */
package com.michaelflisar.everywherelauncher.image.loaders;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideModel;
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsIcon;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import androidx.core.graphics.ColorUtils;
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider;
import com.michaelflisar.everywherelauncher.db.enums.FolderBaseStyle;
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.image.base.BaseSidebarItemDataFetcher;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoader;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoaderFactory;
import com.michaelflisar.everywherelauncher.image.classes.IconViewSetup;
import com.michaelflisar.everywherelauncher.image.targets.InstantTarget;
import com.michaelflisar.everywherelauncher.image.utils.GlideIdCalculator;
import com.michaelflisar.everywherelauncher.image.utils.IconDrawingUtil;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FolderItemLoader extends IGlideModelLoader<FolderItemLoader.WrappedFolderItem> {

    // Folder
    public static class ModelLoaderFactory extends IGlideModelLoaderFactory<WrappedFolderItem> {
        @Override
        public ModelLoader<WrappedFolderItem, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new FolderItemLoader();
        }
    }

    @Override
    protected BaseSidebarItemDataFetcher<WrappedFolderItem> createFetcher(WrappedFolderItem model, int width, int height, Options options) {
        return new FolderItemDataFetcher(model, width, height);
    }

    // classes

    public static class FolderItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedFolderItem> {
        public FolderItemDataFetcher(WrappedFolderItem item, int width, int height) {
            super(item, width, height);
        }

        /**
         * Loads the Material folder glyph in the sidebar text color, at the sidebar icon size for
         * both sides. It returns whatever drawable the target holds after the load call; the 0
         * argument is passed as given.
         */
        private Drawable loadFolderIcon(InstantTarget target) {
            IconicsIcon icon = new IconicsIcon(GoogleMaterial.Icon.gmd_folder.getName());
            ImageManagerProvider.INSTANCE.getInstance().loadIconicsIntoTarget(
                    icon,
                    getModel().setup.getSidebarTextColor(),
                    0,
                    getModel().setup.getDisplayOptions(),
                    target,
                    getModel().setup.getSidebarIconSize(),
                    getModel().setup.getSidebarIconSize()
            );
            return target.getDrawable();
        }

        @Override
        public InputStream loadInputStream() {


            int width = getWidth();
            int height = getHeight();

            // ARGB_8888 keeps an alpha channel, and a new bitmap starts fully transparent, so
            // areas the drawing util leaves untouched stay transparent.
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            Path circlePath = new Path();
            Paint p = new Paint();
            Paint pFill = new Paint();

            // Both paints share this 1 dp stroke width, converted to pixels.
            int strokeWidth = AppProvider.INSTANCE.getApp().convertDpToPixel(1f, AppProvider.INSTANCE.getApp().getContext());

            {
                p.setAntiAlias(true);
                p.setStrokeWidth(strokeWidth);
                p.setStyle(Paint.Style.STROKE);

                pFill.setAntiAlias(true);
                pFill.setStrokeWidth(strokeWidth);
                pFill.setStyle(Paint.Style.FILL);
            }

            p.setColor(getModel().setup.getSidebarTextColor());
            // The fill uses the sidebar text color with alpha 80 of 255, about 31 % opacity, while
            // the stroke paint keeps that color's own alpha.
            pFill.setColor(ColorUtils.setAlphaComponent(getModel().setup.getSidebarTextColor(), 80));

            // One cacheable, animation-free target serves every load below. Each drawable is read
            // right after its own load, before the next load reuses the target.
            InstantTarget target = new InstantTarget(width, height);
            target.setCacheable();
            target.setSkipAnimation();

            List<Drawable> drawables = new ArrayList<>();
            // Action styles put a folder glyph first in the list. Combined with the Folder base
            // style below, this gives two folder drawables; otherwise the item icons follow it.
            if (getModel().style.isActionStyle()) {
                Drawable drawable = loadFolderIcon(target);
                drawables.add(drawable);
            }

            if (getModel().style.getBaseStyle() == FolderBaseStyle.Folder) {
                Drawable drawable = loadFolderIcon(target);
                drawables.add(drawable);
            } else {
                // A null item list adds nothing, so for a non-Folder base style without an action
                // style the list can end up empty.
                if (getModel().items != null) {
                    for (IFolderItem item : getModel().items) {
                        // Each item icon is loaded with the setup's icon pack, display options and
                        // ignore-custom-icons flag.
                        ImageManagerProvider.INSTANCE.getInstance().loadIconInto(
                                item,
                                getModel().setup.getIconPack(),
                                getModel().setup.getDisplayOptions(),
                                target,
                                getModel().setup.isIgnoreCustomIcons());
                        Drawable d = target.getDrawable();
                        drawables.add(d);
                    }
                }
            }

            // now draw the icon
            IconDrawingUtil.INSTANCE.drawFolderIcon(
                    circlePath,
                    canvas,
                    getModel().getModel(),
                    getModel().items,
                    drawables,
                    getModel().setup,
                    p,
                    pFill
            );

            // The drawing util painted into output through the canvas, so this stream carries the
            // finished icon.
            return bitmapToStream(output);
        }
    }

    public static class WrappedFolderItem extends IGlideModel<IDBFolder> {

        // Glide fields
        private final FolderStyle style;
        private final List<IFolderItem> items;
        private final IconViewSetup setup;

        public WrappedFolderItem(IDBFolder folder, List<IFolderItem> items, IconViewSetup setup) {
            super(folder);
            // The style is read once here from the folder's default style, so a later style change
            // needs a new wrapper before it reaches the key or the drawing.
            this.style = folder.getDefaultStyle();
            this.items = items;
            this.setup = setup;
        }

        @Override
        public String getCacheKey() {
            // The folder, item list, style and setup are all handed to the key builder, alongside
            // the same values the fetcher draws from.
            return GlideIdCalculator.createFolderKey(
                    getModel(),
                    items,
                    style,
                    setup
            );
        }
    }
}
