/*
 * Loads an activity icon for an icon-item entry and, when the named icon pack is loaded, lets that
 * pack supply the bitmap for the component. The fetcher parses the stored key into a ComponentName
 * and fetches the default activity icon. It then waits for loaded phone data to find the icon pack
 * and streams the resulting bitmap. The wrapper's cache key combines the pack name and the icon
 * key.
 */
package com.michaelflisar.everywherelauncher.image.loaders;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideModel;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider;
import com.michaelflisar.everywherelauncher.core.models.IIconItemData;
import com.michaelflisar.everywherelauncher.core.models.IIconPack;
import com.michaelflisar.everywherelauncher.coreutils.utils.BaseImageUtil;
import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData;
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider;
import com.michaelflisar.everywherelauncher.image.base.BaseSidebarItemDataFetcher;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoader;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoaderFactory;

import java.io.InputStream;

public class IconItemItemLoader extends IGlideModelLoader<IconItemItemLoader.WrappedIconItemItem> {

    public static class ModelLoaderFactory extends IGlideModelLoaderFactory<WrappedIconItemItem> {
        @Override
        public ModelLoader<WrappedIconItemItem, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new IconItemItemLoader();
        }
    }

    @Override
    protected BaseSidebarItemDataFetcher<WrappedIconItemItem> createFetcher(WrappedIconItemItem model, int width, int height, Options options) {
        return new IconItemItemDataFetcher(model, width, height);
    }

    // classes

    public static class IconItemItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedIconItemItem> {
        public IconItemItemDataFetcher(WrappedIconItemItem item, int width, int height) {
            super(item, width, height);
        }

        @Override
        public InputStream loadInputStream() {

            // getIconPackPackageName is used as the icon pack name for the lookup below.
            String iconPackName = getModel().getModel().getIconPackPackageName();

            // the key is a flattened component name ("package/class")
            String iconKey = getModel().getModel().getIconKey();
            // A null key, or one that cannot be unflattened (for example with no slash), ends the
            // load with a null stream.
            ComponentName cn = iconKey == null ? null : ComponentName.unflattenFromString(iconKey);
            if (cn == null) {
                return null;
            }
            Drawable drawable = AppUtilProvider.INSTANCE.getAppUtil().getActivityIcon(cn);
            // A missing activity icon leaves bitmap null; it is still handed on below as the
            // fallback.
            Bitmap bitmap = drawable == null ? null : BaseImageUtil.INSTANCE.drawableToBitmap(drawable);

            // blockingFirst holds the calling thread until phone data emits its first value, so
            // this call has to run off the main thread.
            ILoadedPhoneData data = RxDataManagerProvider.INSTANCE.getInstance().observePhoneData(true).blockingFirst();

            // The pack is looked up by package name; an unknown name gives null, and the plain
            // activity bitmap is streamed instead.
            IIconPack iconPack = data.getIconPacks().get(iconPackName);

            if (iconPack != null) {
                // The pack receives the component together with the default bitmap to derive its
                // result.
                return bitmapToStream(iconPack.getComponentBitmap(cn, bitmap));
            }
            return bitmapToStream(bitmap);
        }
    }

    public static class WrappedIconItemItem extends IGlideModel<IIconItemData> {

        public WrappedIconItemItem(IIconItemData item) {
            super(item);
        }

        @Override
        public String getCacheKey() {
            // Null pack or key values appear as the text null, e.g. IIconItemData|null|pkg/cls.
            return "IIconItemData|" + getModel().getIconPackPackageName() + "|" + getModel().getIconKey();
        }
    }
}
