/*
 * Produces the icon for one icon-pack entry. The model wraps an AbstractIconItemData. The fetcher
 * turns the entry's name into a component, takes that component's installed icon and, when a pack
 * name is set, lets the loaded icon pack replace it. The factory creates the loader, and
 * buildDataFetcher casts the model to WrappedIconItemItem.
 */
package com.valdano.everywherelauncher.images.glide.loader;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.AbstractIconItemData;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemDataFetcher;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModel;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoader;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoaderFactory;
import com.valdano.everywherelauncher.rx.RxDataManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.valdano.everywherelauncher.utils.AppUtil;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class IconItemItemLoader extends BaseSidebarItemModelLoader {

    // ---------------------
    // CLASSES
    // ---------------------

    public static class WrappedIconItemItem extends BaseSidebarItemModel<AbstractIconItemData> {

        public WrappedIconItemItem(AbstractIconItemData item) {
            super(item);
        }

        @Override
        public String getKey() {
            // The key joins the class name, the pack name and the entry name with pipes. A null
            // pack name appears as the text null, so entries without a pack and with the same name
            // share one key.
            return AbstractIconItemData.class.getSimpleName()
                    + "|"
                    + getItem().getPackageName()
                    + "|"
                    + getItem().name;
        }
    }

    public static class IconItemItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedIconItemItem> {

        public IconItemItemDataFetcher(final WrappedIconItemItem model, int width, int height) {
            super(model, width, height);
        }

        @Override
        public InputStream createStream() {
            // The pack name comes from the item data and decides whether an icon pack is consulted
            // at all.
            String iconPackName = model.getItem().getPackageName();
            ComponentName cn = AppUtil.parseComponentName(model.getItem().name);
            // The installed icon of the component is the fallback. If it is missing, icon stays
            // null.
            Drawable appIcon = AppUtil.getIconForComponent(MainApp.getContext().getPackageManager(), cn);
            Bitmap icon = null;
            if (appIcon != null) {
                icon = ImageUtil.drawableToBitmap(appIcon);
            }
            LoadedPhoneData data = RxDataManager.getPhoneData();
            if (iconPackName != null) {
                // The pack named by the item is looked up among the loaded phone data's icon
                // packs. Its result, computed from the component and the fallback bitmap, replaces
                // the installed icon.
                icon = data.iconPacks.get(iconPackName).getIcon(cn, icon);
            }
            return bitmapToStream(icon);
        }

    }

    public static class ModelLoaderFactory extends BaseSidebarItemModelLoaderFactory<WrappedIconItemItem> {
        @Override
        public ModelLoader<WrappedIconItemItem, InputStream> createLoader(MultiModelLoaderFactory multiFactory) {
            return new IconItemItemLoader();
        }
    }

    @Override
    protected BaseSidebarItemDataFetcher buildDataFetcher(BaseSidebarItemModel model, int width, int height) {
        // The model must be a WrappedIconItemItem; any other model makes the cast throw.
        return new IconItemItemDataFetcher((WrappedIconItemItem) model, width, height);
    }
}
