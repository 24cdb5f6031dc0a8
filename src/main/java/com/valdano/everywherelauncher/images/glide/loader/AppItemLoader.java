/*
 * Loads an app's icon for Glide, replaced by an icon-pack icon when one is found. WrappedApp
 * captures package, activity and icon pack names when it is created and builds the cache key from
 * them. The factory creates this loader, and its buildDataFetcher pairs each model with an
 * AppItemDataFetcher. The fetcher reads the app icon through the PackageManager. When an icon pack
 * name is set, it also blocks until the first loaded phone data arrives, then looks the icon up in
 * the pack.
 */
package com.valdano.everywherelauncher.images.glide.loader;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.core.interfaces.IApp;
import com.valdano.everywherelauncher.images.GlideIdCalculator;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemDataFetcher;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModel;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoader;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoaderFactory;
import com.valdano.everywherelauncher.managers.IconPackManager;
import com.valdano.everywherelauncher.rx.RxDataManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.valdano.everywherelauncher.utils.AppUtil;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.michaelflisar.lumberjack.L;

import io.reactivex.Observable;
import io.reactivex.internal.observers.BlockingFirstObserver;

import java.io.InputStream;
import java.util.NoSuchElementException;

public class AppItemLoader extends BaseSidebarItemModelLoader {

    // ----------------
    // AppItemDataFetcher
    // ----------------

    public static class AppItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedApp> {

        public AppItemDataFetcher(WrappedApp item, int width, int height) {
            super(item, width, height);
        }

        @Override
        public final InputStream createStream() {
            PackageManager pm = MainApp.getInstance().getPackageManager();
            // The drawable may be null, in which case appResult stays null unless the pack
            // supplies an icon.
            Drawable appDrawable = AppUtil.getIconForPackageAndClass(pm, model.packageName, model.activityName);
            Bitmap appResult = appDrawable != null ? ImageUtil.drawableToBitmap(appDrawable) : null;
            if (model.iconPackName != null) {
                // wait for the first emitted phone data
                Observable observable = RxDataManager.INSTANCE.reload(LoadedPhoneData.ReloadSetting.None);
                BlockingFirstObserver observer = new BlockingFirstObserver<>();
                observable.subscribe(observer);
                // blockingGet waits on the calling thread for the first item and gives null if the
                // observable completes without one. That null becomes a NoSuchElementException,
                // which loadData reports as a failed load.
                Object first = observer.blockingGet();
                if (first == null) {
                    throw new NoSuchElementException();
                }
                LoadedPhoneData data = (LoadedPhoneData) first;
                if (data.iconPacks != null) {
                    // The pack is chosen by the current iconPack setting, not by
                    // model.iconPackName. That name only decides whether a pack is consulted and
                    // feeds the cache key.
                    IconPackManager.IconPack pack = data.iconPacks.get(MainApp.getSettings().iconPack());
                    String packageName = model.packageName;
                    String activityName = model.activityName;
                    // Packs load lazily, on the first lookup that finds them unloaded.
                    if (!pack.loaded) {
                        pack.load();
                    }
                    // Without an activity name the key is built from the package alone. An empty
                    // activity name, as set for a null item, still takes the two-argument form.
                    Bitmap packIcon = pack.getIconBitmap(activityName == null
                            ? AppUtil.getComponentKey(packageName)
                            : AppUtil.getComponentKey(packageName, activityName), appResult);
                    if (packIcon != null) {
                        appResult = packIcon;
                    }
                }
            }
            // This is null when neither the app nor the pack gave a bitmap, so Glide then receives
            // null data.
            return bitmapToStream(appResult);
        }
    }

    // ------------------
    // ModelLoaderFactory
    // ------------------

    public static class ModelLoaderFactory extends BaseSidebarItemModelLoaderFactory<WrappedApp> {
        @Override
        public final ModelLoader<WrappedApp, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each call returns a new loader; multiFactory is not used.
            return new AppItemLoader();
        }
    }

    // --------------
    // Wrapper
    // --------------

    public static class WrappedApp extends BaseSidebarItemModel<IApp> {

        private final String packageName;
        private final String activityName;
        private final String iconPackName;

        public WrappedApp(IApp item, String iconPack) {
            super(item);
            // A null item yields empty names rather than null, so getKey still receives strings.
            this.packageName = item == null ? "" : item.getPackageName();
            this.activityName = item == null ? "" : item.getActivityName();
            this.iconPackName = iconPack;
        }

        @Override
        public final String getKey() {
            String key = GlideIdCalculator.buildKey(packageName, activityName, iconPackName, null);
            L.a(key);
            return key;
        }
    }

    @Override
    protected final BaseSidebarItemDataFetcher buildDataFetcher(BaseSidebarItemModel model, int width, int height) {
        // ModelLoaderFactory builds this loader for WrappedApp models; any other model type here
        // would throw ClassCastException.
        WrappedApp wrappedApp = (WrappedApp) model;
        return new AppItemDataFetcher(wrappedApp, width, height);
    }
}
