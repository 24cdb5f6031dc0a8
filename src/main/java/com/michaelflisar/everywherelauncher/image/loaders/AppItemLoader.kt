/*
 * Lets Glide load an app's icon as an InputStream. The factory builds the loader, the loader
 * creates one fetcher per request, and the fetcher looks up the icon by package name and app name,
 * then turns it into a bitmap. When the wrapped model carries an extra value, the fetcher asks the
 * icon pack selected in preferences for a replacement bitmap and keeps the plain icon if none
 * comes back. The cache key is built from package name, app name and extra, so the same app with
 * and without an extra is cached under different keys.
 */
package com.michaelflisar.everywherelauncher.image.loaders

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideModel
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.coreutils.utils.BaseImageUtil
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.image.base.BaseSidebarItemDataFetcher
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoader
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoaderFactory
import com.michaelflisar.everywherelauncher.image.utils.GlideIdCalculator
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import java.io.InputStream

class AppItemLoader : IGlideModelLoader<AppItemLoader.WrappedApp>() {

    class WrappedApp(modelData: IApp, val extra: String?) : IGlideModel<IApp>(modelData) {
        val packageName = modelData?.packageName ?: ""
        val appClass = modelData?.appName ?: ""
        override val cacheKey: String
            get() {
                // Computed again on every read rather than stored, and logged only when image
                // loader logging is enabled in the debug manager.
                val id = GlideIdCalculator.createAppItemKey(packageName, appClass, extra, null)
                L.logIf { DebugManagerProvider.debugManager.isLogImageLoader() }?.d { "ID: $id" }
                return id
            }
    }

    class AppItemDataFetcher(model: WrappedApp, width: Int, height: Int) : BaseSidebarItemDataFetcher<WrappedApp>(model, width, height) {
        override fun loadInputStream(): InputStream? {
            // If no icon is found, both drawable and bitmap stay null, and that null is what the
            // icon pack and bitmapToStream receive.
            var drawable: Drawable? = AppUtilProvider.appUtil.getAppIcon(model.packageName, model.appClass)
            var bitmap = drawable?.let { BaseImageUtil.drawableToBitmap(it) }
            if (model.extra != null) {
                // blockingFirst blocks the fetcher's thread until the first phone data arrives.
                // The pack is looked up by the id stored in preferences, and a missing pack yields
                // null, which leaves the original bitmap in place.
                val activeIconPack = RxDataManagerProvider.instance.observePhoneData(true).blockingFirst()
                    ?.getIconPacks()?.get(PrefManager.getPreferenceManager().iconPack())
                val newBitmap = activeIconPack?.getBitmap(model.packageName, model.appClass, bitmap)
                // A null result from the icon pack keeps the app's own icon.
                if (newBitmap != null) {
                    bitmap = newBitmap
                }
            }
            L.logIf { DebugManagerProvider.debugManager.isLogImageLoader() }?.d { "load data executed | model = ${model.packageName}" }
            return bitmapToStream(bitmap)
        }
    }

    /**
     * Width and height are handed to the fetcher, and the Glide options play no part in choosing
     * it.
     */
    override fun createFetcher(model: WrappedApp, width: Int, height: Int, options: Options): BaseSidebarItemDataFetcher<WrappedApp> {
        return AppItemDataFetcher(model, width, height)
    }

    class ModelLoaderFactory : IGlideModelLoaderFactory<WrappedApp>() {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<WrappedApp, InputStream> {
            // Each build call returns a new loader instance.
            return AppItemLoader()
        }
    }
}
