/*
 * Loads launcher images through Glide: app icons, contact photos, widget previews, shortcuts,
 * folders, custom items, drawable resources and Iconics glyphs. Each entry point wraps its item in
 * a loader model and builds bitmap transformations from the display options and preferences.
 * buildRequestOptions turns these into RequestOptions with the model's key as signature, and
 * loadIntoView or loadIntoTarget starts the request. An InstantTarget is filled synchronously by
 * blocking on a FutureTarget, while views and other targets load asynchronously. The wrapped model
 * classes only resolve after bindImage has appended their factories to Glide's registry, and every
 * request shares one lazily created RequestManager.
 */
package com.valdano.everywherelauncher.implementations.classes

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions
import com.michaelflisar.everywherelauncher.core.interfaces.IIconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.IIconicsIconSetup
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideModel
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideTarget
import com.michaelflisar.everywherelauncher.core.interfaces.images.IIconViewSetup
import com.michaelflisar.everywherelauncher.core.interfaces.images.ISpecialIcon
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.core.models.IIconItemData
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppWidgetItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.everywherelauncher.core.models.providers.IImageManager
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.coreutils.utils.BaseImageUtil
import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData
import com.michaelflisar.everywherelauncher.data.RxDataManagerImpl
import com.michaelflisar.everywherelauncher.data.RxImageCacheManager
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.enums.ContactIconMode
import com.michaelflisar.everywherelauncher.db.interfaces.IDummyItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.image.classes.IconViewSetup
import com.michaelflisar.everywherelauncher.image.classes.SpecialIcon
import com.michaelflisar.everywherelauncher.image.keys.StringKey
import com.michaelflisar.everywherelauncher.image.loaders.AppItemLoader
import com.michaelflisar.everywherelauncher.image.loaders.CustomItemLoader
import com.michaelflisar.everywherelauncher.image.loaders.FolderItemLoader
import com.michaelflisar.everywherelauncher.image.loaders.IconItemItemLoader
import com.michaelflisar.everywherelauncher.image.loaders.IconicsItemLoader
import com.michaelflisar.everywherelauncher.image.loaders.PhoneContactItemLoader
import com.michaelflisar.everywherelauncher.image.loaders.ShortcutItemLoader
import com.michaelflisar.everywherelauncher.image.loaders.SpecialIconItemLoader
import com.michaelflisar.everywherelauncher.image.loaders.WidgetItemLoader
import com.michaelflisar.everywherelauncher.image.targets.InstantTarget
import com.michaelflisar.everywherelauncher.image.transformations.CircleTransformation
import com.michaelflisar.everywherelauncher.image.transformations.ColorTransformation
import com.michaelflisar.everywherelauncher.image.transformations.GrayScaleTransformation
import com.michaelflisar.everywherelauncher.image.transformations.TrimTransformation
import com.michaelflisar.everywherelauncher.image.utils.IconicsUtil
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.classes.EmptyPageItem
import com.michaelflisar.everywherelauncher.ui.utils.DrawableUtil
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.ListUtils
import com.mikepenz.iconics.typeface.IIcon
import java.io.InputStream
import java.util.concurrent.ExecutionException
import timber.log.Timber

/**
 * Singleton implementation of IImageManager. Its only state is the lazily built RequestManager, so
 * every method may be called from anywhere once the app context is available.
 */
object ImageManagerImpl : IImageManager {

    /**
     * Created on first access from the context held by AppProvider.app. Because one manager issues
     * every request, clear() in resetImage and clearTarget can cancel requests that any other
     * method started.
     */
    private val glideManager: RequestManager by lazy { Glide.with(AppProvider.app.getContext()) }

    /**
     * Single access path to the shared manager that all loading methods use.
     */
    private val requestManager: RequestManager
        get() = glideManager

    /**
     * Clearing comes first so that an in-flight request cannot set a drawable after the view was
     * emptied; the view is then left blank with no image.
     */
    override fun resetImage(imageView: ImageView) {
        requestManager.clear(imageView)
        imageView.setImageDrawable(null)
    }

    /**
     * The registry arrives untyped and is cast to Glide's Registry, so anything else fails with a
     * ClassCastException. append places each factory after any loaders already registered for the
     * same model class. Every wrapper is mapped to an InputStream, so Glide's stream decoders
     * produce the final drawable.
     */
    override fun bindImage(context: Context, glide: Any, registry: Any) {
        val glideRegistry = registry as Registry

        // bind specific models here
        glideRegistry.append(AppItemLoader.WrappedApp::class.java, InputStream::class.java, AppItemLoader.ModelLoaderFactory())
        glideRegistry.append(CustomItemLoader.WrappedCustomItem::class.java, InputStream::class.java, CustomItemLoader.ModelLoaderFactory())
        glideRegistry.append(IconicsItemLoader.WrappedIconicsItem::class.java, InputStream::class.java, IconicsItemLoader.ModelLoaderFactory())
        glideRegistry.append(IconItemItemLoader.WrappedIconItemItem::class.java, InputStream::class.java, IconItemItemLoader.ModelLoaderFactory())
        glideRegistry.append(ShortcutItemLoader.WrappedShortcutItem::class.java, InputStream::class.java, ShortcutItemLoader.ModelLoaderFactory())
        glideRegistry.append(WidgetItemLoader.WrappedWidgetItem::class.java, InputStream::class.java, WidgetItemLoader.ModelLoaderFactory())
        glideRegistry.append(PhoneContactItemLoader.WrappedPhoneContactItem::class.java, InputStream::class.java, PhoneContactItemLoader.ModelLoaderFactory())
        glideRegistry.append(FolderItemLoader.WrappedFolderItem::class.java, InputStream::class.java, FolderItemLoader.ModelLoaderFactory())
        // This WrappedIconItemItem is nested in SpecialIconItemLoader, so it is a different class
        // from the one in IconItemItemLoader, and each gets its own factory.
        glideRegistry.append(SpecialIconItemLoader.WrappedIconItemItem::class.java, InputStream::class.java, SpecialIconItemLoader.ModelLoaderFactory())
    }

    /**
     * Tints the resource with the theme's icon color by delegating to loadResourceImage.
     */
    override fun setResourceImage(imageView: ImageView, resId: Int) {
        loadResourceImage(resId, imageView, ThemeProvider.instance.getIconColor())
    }

    /**
     * A null color yields no transformation, so the resource is drawn untinted; otherwise a single
     * ColorTransformation with PorterDuff SRC_ATOP is applied.
     */
    override fun loadResourceImage(resId: Int, imageView: ImageView, color: Int?) {
        val t = if (color != null) {
            ColorTransformation(color, PorterDuff.Mode.SRC_ATOP)
        } else
            null
        // Passes isPlainImage through loadResourceView, so the progress placeholder may appear,
        // and the model is null, so no signature is set.
        loadResourceView(resId, imageView, false, t)
    }

    /**
     * Forwards flush as the upToDate argument and applies no transformation.
     */
    override fun loadResourceIntoTarget(resId: Int, target: IGlideTarget<Drawable>, flush: Boolean) {
        loadResourceTarget(resId, target, flush, null)
    }

    override fun loadResourceIcon(resId: Int, imageView: ImageView, flush: Boolean) {
        loadResourceView(resId, imageView, flush, null)
    }

    /**
     * Normalises the suffix: null or "" become null, while "pack" stays "pack". For "" the
     * expression isEmpty() is true, which is != false, so suff is null. For null the safe call
     * yields null, which is also != false.
     */
    override fun loadAppIcon(app: IApp, suffix: String?, options: IDisplayOptions?, imageView: ImageView) {
        val suff = if (suffix?.isEmpty() != false) null else suffix
        val transformations = buildTransformations(options)
        val wrapped = AppItemLoader.WrappedApp(app, suff)
        // The options carry the wrapped app's signature key, so the same app with a different
        // suffix or key gets a separate cache entry.
        val requestBuilder = requestManager.asDrawable()
                .apply(buildRequestOptions(imageView, wrapped, true, false, null, transformations))
                .load(wrapped)
        loadIntoView(requestBuilder, imageView)
    }

    /**
     * Same model and options as loadAppIcon, but aimed at a target. RequestManager.load on its own
     * builds a Drawable request, which matches IGlideTarget<Drawable>.
     */
    fun loadAppItemIntoTarget(app: IApp, suffix: String?, options: IDisplayOptions?, target: IGlideTarget<Drawable>) {
        val suff = if (suffix?.isEmpty() != false) null else suffix
        val transformations = buildTransformations(options)
        val wrapped = AppItemLoader.WrappedApp(app, suff)
        val requestBuilder = requestManager.load(wrapped).apply(buildRequestOptions(null, wrapped, true, false, target, transformations))
        loadIntoTarget(requestBuilder, target)
    }

    /**
     * Picks the model by whether a uri exists. A uri goes to Glide's built-in loaders with a null
     * model passed to the options, so no custom signature is added. Otherwise the item is wrapped
     * for IconItemItemLoader.
     */
    fun loadIconItemIntoTarget(iconItemItem: IIconItemData, options: IDisplayOptions?, target: IGlideTarget<Drawable>) {
        val transformations = buildTransformations(options)
        val uri = iconItemItem.uri
        if (uri != null) {
            val requestBuilder = requestManager
                    .load(uri)
                    .apply(buildRequestOptions(null, null, true, false, target, transformations))
            loadIntoTarget(requestBuilder, target)
        } else {
            val wrapped = IconItemItemLoader.WrappedIconItemItem(iconItemItem)
            val requestBuilder = requestManager
                    .load(wrapped)
                    .apply(buildRequestOptions(null, wrapped, true, false, target, transformations))
            loadIntoTarget(requestBuilder, target)
        }
    }

    /**
     * Contact photos get a circular crop only when the contact reports isChecked(). The sidebar
     * holding the contact overrides the global preference. For example, a global Circle with a
     * sidebar set to Square gives no crop, and no sidebar with a global Circle gives a crop.
     */
    fun loadPhoneContactIntoTarget(contact: IPhoneContact, options: IDisplayOptions?, target: IGlideTarget<Drawable>) {
        val transformations = buildTransformations(options)
        if (contact.isChecked()) {
            val sidebar = RxDBDataManagerImpl.findSidebar(contact)
            val contactIconMode = ContactIconMode.getById(PrefManager.prefs.contactIconModeId())
            val finalContactIconMode = if (sidebar != null) sidebar.contactIconMode else contactIconMode
            when (finalContactIconMode) {
                ContactIconMode.Square -> { }
                // Inserted at index 0 so the circle crop runs before any trim or grayscale step,
                // because Glide applies several transformations in list order.
                ContactIconMode.Circle -> transformations.add(0, CircleTransformation())
            }
        }
        val wrappedContact = PhoneContactItemLoader.WrappedPhoneContactItem(contact, true)
        val requestBuilder = requestManager
                .load(wrappedContact)
                .apply(buildRequestOptions(null, wrappedContact, true, false, target, transformations)
                )
        loadIntoTarget(requestBuilder, target)
    }

    /**
     * View counterpart of loadPhoneContactIntoTarget with the same circle-crop rule and the same
     * wrapped model.
     */
    override fun displayContactImage(contact: IPhoneContact, options: IDisplayOptions?, imageView: ImageView) {
        val transformations = buildTransformations(options)
        if (contact.isChecked()) {
            val sidebar = RxDBDataManagerImpl.findSidebar(contact)
            val contactIconMode = ContactIconMode.getById(PrefManager.prefs.contactIconModeId())
            val finalContactIconMode = if (sidebar != null) sidebar.contactIconMode else contactIconMode
            when (finalContactIconMode) {
                ContactIconMode.Square -> { }
                ContactIconMode.Circle -> transformations.add(0, CircleTransformation())
            }
        }
        val wrapped = PhoneContactItemLoader.WrappedPhoneContactItem(contact, true)
        val requestBuilder = requestManager.asDrawable()
                .load(wrapped).apply(buildRequestOptions(imageView, wrapped, true, false, null, transformations))
        loadIntoView(requestBuilder, imageView)
    }

    /**
     * Loads a database widget's image into a target using the widget wrapper as both the model and
     * the signature source.
     */
    fun loadWidgetItemIntoTarget(widget: IDBWidget, options: IDisplayOptions?, target: IGlideTarget<Drawable>) {
        val transformations = buildTransformations(options)
        val wrapped = WidgetItemLoader.WrappedWidgetItem(widget)
        val requestBuilder = requestManager.load(wrapped).apply(buildRequestOptions(null, wrapped, true, false, target, transformations))
        loadIntoTarget(requestBuilder, target)
    }

    /**
     * View counterpart of loadWidgetItemIntoTarget.
     */
    override fun loadWidgetPreview(widget: IDBWidget, options: IDisplayOptions?, imageView: ImageView) {
        val transformations = buildTransformations(options)
        val wrapped = WidgetItemLoader.WrappedWidgetItem(widget)
        val requestBuilder = requestManager.asDrawable()
                .apply(buildRequestOptions(imageView, wrapped, true, false, null, transformations))
                .load(wrapped)
        loadIntoView(requestBuilder, imageView)
    }

    /**
     * Same uri-or-wrapper choice as loadIconItemIntoTarget, drawn into a view.
     */
    override fun displayIconItemImage(iconItem: IIconItemData, options: IDisplayOptions?, imageView: ImageView) {
        val transformations = buildTransformations(options)
        if (iconItem.uri != null) {
            val requestBuilder = requestManager
                    .asDrawable()
                    .apply(buildRequestOptions(imageView, null, true, false, null, transformations))
                    .load(iconItem.uri)
            loadIntoView(requestBuilder, imageView)
        } else {
            val wrapped = IconItemItemLoader.WrappedIconItemItem(iconItem)
            val requestBuilder = requestManager
                    .asDrawable()
                    .apply(buildRequestOptions(imageView, wrapped, true, false, null, transformations))
                    .load(wrapped)
            loadIntoView(requestBuilder, imageView)
        }
    }

    /**
     * Returns a fresh mutable list so callers can insert a circle crop in front. Null options give
     * an empty list. With names shown and normaliseIcons on, a trim with the configured padding
     * comes first. With icons shown and grayscaleIcons on, grayscale follows. Both on gives
     * [Trim(padding), GrayScale].
     */
    private fun buildTransformations(options: IDisplayOptions?): MutableList<Transformation<Bitmap>> {
        val transformations: MutableList<Transformation<Bitmap>> = mutableListOf()
        if (options != null && options.isShowName() && PrefManager.prefs.normaliseIcons()) {
            transformations.add(TrimTransformation(PrefManager.prefs.normalisedIconPadding()))
        }
        if (options != null && options.isShowIcon() && PrefManager.prefs.grayscaleIcons()) {
            transformations.add(GrayScaleTransformation())
        }
        return transformations
    }


    /**
     * Dispatches on the item type, and the first matching branch wins. An item that is both an
     * IPhoneAppItem and an IDBApp is therefore loaded as a phone app, and its custom path is
     * ignored. This branching mirrors loadItemIntoTarget for views.
     */
    override fun loadIcon(item: IFolderOrSidebarItem, packName: String?, options: IDisplayOptions?, imageView: ImageView, useCustomIcon: Boolean, iconViewSetup: IIconViewSetup?, loadedItems: List<IFolderItem>?) {
        when (item) {
            is IPhoneAppItem -> loadAppIcon(item, packName, options, imageView)
            is IPhoneContact -> displayContactImage(item, options, imageView)
            is IPhoneAppWidgetItem -> loadWidgetPreview(item.getDbWidget(), options, imageView)
            is EmptyPageItem -> item.bindIcon(imageView)
            is IDBFolder -> loadFolderItemView(item, loadedItems, iconViewSetup, options, imageView)
            is IDummyItem -> item.loadImage(imageView)
            else -> {
                // A non-empty path is only looked up in the icon packs when useCustomIcon is
                // false. This is the negation of the condition that loadItemIntoTarget uses to
                // take the default path.
                val customIcon = item.path
                if (!useCustomIcon && customIcon?.isNotEmpty() == true) {
                    // blockingFirst blocks the calling thread until the observable emits its first
                    // value. When the cast result is null, the pack lookup receives null icon
                    // packs.
                    val iconItem = CoreModelCreatorProvider.instance.createIconItemFromPackMap(
                        customIcon,
                        (RxDataManagerImpl.observeWithDefault().blockingFirst() as ILoadedPhoneData?)?.getIconPacks()
                    )
                    // Only an icon item that reports isCustom() is drawn directly. Any other
                    // result falls back to the item's own default image, which covers apps,
                    // shortcuts and widgets.
                    if (iconItem?.isCustom() == true) {
                        displayIconItemImage(iconItem, options, imageView)
                    } else when (item) {
                        is IDBApp -> loadAppIcon(item, packName, options, imageView)
                        is IDBShortcut -> loadShortcutItemView(item, options, imageView)
                        is IDBWidget -> loadWidgetPreview(item, options, imageView)
                    }
                } else when (item) {
                    is IDBApp -> loadAppIcon(item, packName, options, imageView)
                    is IDBShortcut -> loadShortcutItemView(item, options, imageView)
                    is IDBWidget -> loadWidgetPreview(item, options, imageView)
                    is IDBCustomItem -> loadCustomItemView(item, options, imageView, useCustomIcon)
                }
            }
        }
    }

    /**
     * Target entry point that passes no folder setup and no preloaded folder items.
     */
    override fun loadIconInto(item: IFolderOrSidebarItem, extra: String?, options: IDisplayOptions?, target: IGlideTarget<Drawable>, useCustomIcon: Boolean) {
        loadItemIntoTarget(item, extra, options, target, useCustomIcon, null, null)
    }

    /**
     * View entry point that passes no folder setup and no preloaded folder items.
     */
    override fun loadIconView(item: IFolderOrSidebarItem, extra: String?, options: IDisplayOptions?, imageView: ImageView, useCustomIcon: Boolean) {
        loadIcon(item, extra, options, imageView, useCustomIcon, null, null)
    }

    /**
     * Casts to SpecialIcon, so other ISpecialIcon implementations throw. Width and height become
     * part of the model, and no transformations are applied.
     */
    override fun loadSpecialIcon(specialIcon: ISpecialIcon, width: Int, height: Int, imageView: ImageView) {
        val model = SpecialIconItemLoader.WrappedIconItemItem(specialIcon as SpecialIcon, width, height)
        val requestBuilder = requestManager
                .asDrawable()
                .apply(buildRequestOptions(imageView, model, true, false, null, null))
                .load(model)
        loadIntoView(requestBuilder, imageView)
    }

    /**
     * Wraps a plain string as the key type that models expose for signatures.
     */
    override fun createGlideKey(key: String): IGlideKey {
        return StringKey(key)
    }

    /**
     * Decoding and encoding are delegated unchanged to BaseImageUtil, including null handling.
     */
    override fun loadBitmap(bitmapEncoded: String?): Bitmap? {
        return BaseImageUtil.convertStringToBitmap(bitmapEncoded)
    }

    override fun bitmapToString(bitmap: Bitmap?): String? {
        return BaseImageUtil.convertBitmapToString(bitmap)
    }

    /**
     * Converts between the stored string form and Intent.ShortcutIconResource through
     * BaseImageUtil.
     */
    override fun toShortcutIconResource(idRes: String?): Intent.ShortcutIconResource? = BaseImageUtil.convertStringToShortcutIconResource(idRes)

    override fun getShortcutResourceName(shortcutIconResource: Intent.ShortcutIconResource?): String? {
        return BaseImageUtil.convertShortcutIconResourceToString(shortcutIconResource)
    }

    override fun createSpecialIcon(iconMain: IIconicsIcon, iconSub: IIconicsIcon?, mode: ISpecialIcon.Mode): ISpecialIcon {
        // Resolves the main icon, and the sub icon only when present, before building the
        // SpecialIcon with the given mode.
        return SpecialIcon(IconicsUtil.resolveIcon(iconMain), iconSub?.let { IconicsUtil.resolveIcon(it) }, mode)
    }

    /**
     * Glide's clearDiskCache must be called from a background thread.
     */
    override fun clearCache() {
        Glide.get(AppProvider.app.getContext()).clearDiskCache()
    }

    /**
     * Delegates to RxImageCacheManager. Glide's own caches are not touched here.
     */
    override fun releaseResources() {
        RxImageCacheManager.clearImageCacheFromForeground()
    }

    /**
     * Glide's clearMemory must be called on the main thread. It empties the memory cache and
     * bitmap pool, so icons are decoded again on their next load.
     */
    override fun flushIcons() {
        Glide.get(AppProvider.app.getContext()).clearMemory()
    }

    /**
     * Forwards the activity and the flag to RxImageCacheManager.clearImageCache.
     */
    override fun loadActivityIcons(activity: FragmentActivity, clearOtherCaches: Boolean) {
        RxImageCacheManager.clearImageCache(activity, clearOtherCaches)
    }

    /**
     * Without a setup, the theme icon color and a size of 0 are used. A setup with only iconColor
     * set still falls back to 0 for the size.
     */
    override fun loadIconics(imageView: ImageView, iconicsIcon: IIconicsIcon, iconicsIconSetup: IIconicsIconSetup?) {
        val color = iconicsIconSetup?.iconColor ?: ThemeProvider.instance.getIconColor()
        val size = iconicsIconSetup?.iconSize ?: 0
        loadIconicsSized(iconicsIcon, color, size, null, imageView, null, null)
    }

    /**
     * Resolves the IIconicsIcon into an IIcon before building the model. The other Iconics entry
     * points follow the same pattern.
     */
    override fun loadIconicsSized(iconicsIcon: IIconicsIcon, color: Int, size: Int, options: IDisplayOptions?, imageView: ImageView, width: Int?, height: Int?) {
        val icon = IconicsUtil.resolveIcon(iconicsIcon)
        loadIconicsIconInto(icon, color, size, options, imageView, width, height)
    }

    override fun loadIconicsIntoTarget(iconicsIcon: IIconicsIcon, color: Int, size: Int, options: IDisplayOptions?, target: IGlideTarget<Drawable>, width: Int?, height: Int?) {
        val icon = IconicsUtil.resolveIcon(iconicsIcon)
        loadIconicsIconTarget(icon, color, size, options, target, width, height)
    }

    override fun loadIconicsPlain(iconicsIcon: IIconicsIcon, color: Int, size: Int, options: IDisplayOptions?, imageView: ImageView) {
        val icon = IconicsUtil.resolveIcon(iconicsIcon)
        loadIconicsIconView(icon, color, size, options, imageView)
    }


    /**
     * Cancels the request bound to the target through the shared manager and releases its
     * resource.
     */
    private fun clearTarget(target: Target<*>?) {
        requestManager.clear(target)
    }

    /**
     * allowCaching only adds fitCenter. isPlainImage, together with showLoadingIcon, adds a
     * progress placeholder. The model supplies the signature, and target controls InstantTarget
     * tuning. Resource loads pass allowCaching false and isPlainImage true, while item loads pass
     * true and false.
     */
    private fun buildRequestOptions(imageView: ImageView?,
                                    model: IGlideModel<*>?,
                                    allowCaching: Boolean,
                                    isPlainImage: Boolean,
                                    target: IGlideTarget<*>?,
                                    transformations: List<Transformation<Bitmap>>?): RequestOptions {
        var options = RequestOptions()

        if (allowCaching) {
            options = options.fitCenter()
        }
        if (isPlainImage && SetupImpl.showLoadingIcon()) {
            // Prefers the view's context for the placeholder and falls back to the app context for
            // target loads, where imageView is null.
            val context = imageView?.context ?: AppProvider.app.getContext()
            options = options.placeholder(DrawableUtil.createProgressDrawable(context))
        }
        // Null or empty lists add nothing. [Trim] becomes transform(Trim). [Circle, Trim,
        // GrayScale] becomes one combined transformation applied in that order.
        if (transformations != null && transformations.size > 0 && transformations[0] != null) {
            val list = ListUtils.removeNulls(transformations, false)
            options = if (list.size == 1) {
                options.transform(list[0])
            } else {
                options.transform(*list.toTypedArray())
            }
        }
        // the model's key becomes the request signature
        if (model?.imageKeyProvider != null) {
            // Without a key the request keeps Glide's default signature, and caching then relies
            // on the model's own equality.
            val key = model.imageKeyProvider!!.glideKey?.getValue<Key?>()
            if (key != null) {
                options = options.signature(key)
            }
        }

        // These settings apply only to synchronous InstantTarget loads. Cacheable targets may use
        // Glide's unlimited source generator pool. Skip-animation targets never receive
        // Bitmap.Config.HARDWARE bitmaps.
        if (target is InstantTarget) {
            if (target.isCacheable) {
                options = options.useUnlimitedSourceGeneratorsPool(true)
            }
            if (target.isSkipAnimation) {
                options = options.disallowHardwareConfig()
            }
        }

        return options
    }

    /**
     * Generic over T so both asDrawable builders and other resource types can share the logging
     * and view binding.
     */
    private fun <T> loadIntoView(requestBuilder: RequestBuilder<T>, imageView: ImageView) {
        var requestBuilder = requestBuilder
        // The logging listener is attached only when SetupImpl.logImageRequests() is set.
        if (SetupImpl.logImageRequests()) {
            requestBuilder = requestBuilder.listener(LoggingListener<T>())
        }
        // clearOnDetach makes Glide clear the request when the view leaves the window and restart
        // it when the view is attached again.
        requestBuilder.into(imageView).clearOnDetach()
    }

    /**
     * For an InstantTarget the caller blocks until the drawable is ready or the load fails. Glide
     * rejects a blocking get on the main thread when the result is not yet done, so such calls
     * need a background thread.
     */
    private fun loadIntoTarget(requestBuilder: RequestBuilder<Drawable>, target: IGlideTarget<Drawable>) {
        var requestBuilder = requestBuilder
        if (SetupImpl.logImageRequests()) {
            requestBuilder = requestBuilder.listener(LoggingListener<Drawable>())
        }
        if (target is InstantTarget) {
            // load synchronously
            target.drawable = null
            var futureTarget: FutureTarget<Drawable>? = null
            try {
                // submit requests the target's own width and height, and get() waits for the
                // decoded drawable.
                futureTarget = requestBuilder.submit(target.width, target.height)
                target.drawable = futureTarget.get()
            } catch (e: InterruptedException) {
                // Restores the interrupt flag swallowed by the catch, so code further up still
                // sees the interruption.
                Thread.currentThread().interrupt()
                // Load failures are only logged when logImageLoadErrors, lumberjack and at least one
                // planted Timber tree are all enabled. Otherwise they are silently dropped.
                if (SetupImpl.isLogImageLoadErrors() && L.isEnabled() && Timber.treeCount() > 0) {
                    Timber.d(e)
                }
            } catch (e: ExecutionException) {
                if (SetupImpl.isLogImageLoadErrors() && L.isEnabled() && Timber.treeCount() > 0) {
                    Timber.d(e)
                }
            } finally {
                // Runs on every path, including failures. The future is cleared only if submit()
                // returned one and no drawable was delivered to the target.
                if (target.drawable == null) {
                    futureTarget?.run { clearTarget(this) }
                }
            }
        } else {
            // load asynchronously
            requestBuilder.into(target as Target<Drawable>)
        }
    }

    /**
     * The resource id is the model and no wrapper is used, so no signature is set; fitCenter is
     * also skipped because allowCaching is false. A given transformation becomes a one-element
     * list.
     */
    fun loadResourceView(resId: Int, imageView: ImageView, upToDate: Boolean, customTransformation: Transformation<Bitmap>?) {
        val transformations: List<Transformation<Bitmap>>? = customTransformation?.let { listOf(it) }
        val requestBuilder = requestManager.asDrawable()
                .apply(buildRequestOptions(imageView, null, false, true, null, transformations))
                .load(resId)
        loadIntoView(requestBuilder, imageView)
    }

    /**
     * Target variant of loadResourceView with the same options. The InstantTarget settings in
     * buildRequestOptions only apply when the target is instant.
     */
    fun loadResourceTarget(resId: Int, target: IGlideTarget<Drawable>, upToDate: Boolean, customTransformation: Transformation<Bitmap>?) {
        val transformations: List<Transformation<Bitmap>>? = customTransformation?.let { listOf(it) }

        val requestBuilder = requestManager.load(resId).apply(
                buildRequestOptions(
                        null,
                        null,
                        false,
                        true,
                        target,
                        transformations
                )
        )
        loadIntoTarget(requestBuilder, target)
    }

    /**
     * The wrapper depends on useCustomIcon. The circle rule applies only when the wrapper turns
     * out to be a contact model, and unlike the contact methods there is no isChecked() check. The
     * sidebar is looked up for the custom item itself.
     */
    private fun loadCustomItemView(item: IDBCustomItem, options: IDisplayOptions?, imageView: ImageView, useCustomIcon: Boolean) {
        val wrapped = CustomItemLoader.wrap(item, useCustomIcon)
        val transformations = buildTransformations(options)
        if (wrapped is PhoneContactItemLoader.WrappedPhoneContactItem) {
            val sidebar = RxDBDataManagerImpl.findSidebar(item)
            val contactIconMode = ContactIconMode.getById(PrefManager.prefs.contactIconModeId())

            val finalContactIconMode = if (sidebar != null) sidebar.contactIconMode else contactIconMode

            when (finalContactIconMode) {
                ContactIconMode.Square -> { }
                ContactIconMode.Circle -> transformations.add(0, CircleTransformation())
            }
        }
        val requestBuilder = requestManager.asDrawable()
                .apply(buildRequestOptions(imageView, wrapped, true, false, null, transformations))
                .load(wrapped)
        loadIntoView(requestBuilder, imageView)
    }

    /**
     * Target counterpart of loadCustomItemView with the same wrapper choice and the same circle
     * rule.
     */
    private fun loadCustomItemTarget(item: IDBCustomItem, options: IDisplayOptions?, target: IGlideTarget<Drawable>, useCustomIcon: Boolean) {
        val wrapped = CustomItemLoader.wrap(item, useCustomIcon)
        val transformations = buildTransformations(options)
        if (wrapped is PhoneContactItemLoader.WrappedPhoneContactItem) {
            val sidebar = RxDBDataManagerImpl.findSidebar(item)
            val contactIconMode = ContactIconMode.getById(PrefManager.prefs.contactIconModeId())

            val finalContactIconMode = if (sidebar != null) sidebar.contactIconMode else contactIconMode

            when (finalContactIconMode) {
                ContactIconMode.Square -> { }
                ContactIconMode.Circle -> transformations.add(0, CircleTransformation())
            }
        }
        val requestBuilder = requestManager.load(wrapped).apply(buildRequestOptions(null, wrapped, true, false, target, transformations))
        loadIntoTarget(requestBuilder, target)
    }

    /**
     * The nullable cast lets a null setup pass through, but any non-IconViewSetup implementation
     * throws. loadedItems reaches the folder model unchanged and may be null.
     */
    private fun loadFolderItemView(folder: IDBFolder, loadedItems: List<IFolderItem>?, iconViewSetup: IIconViewSetup?, options: IDisplayOptions?, imageView: ImageView) {
        val transformations = buildTransformations(options)
        val wrapped = FolderItemLoader.WrappedFolderItem(folder, loadedItems, iconViewSetup as IconViewSetup?)
        val requestBuilder = requestManager.asDrawable()
                .apply(buildRequestOptions(imageView, wrapped, true, false, null, transformations))
                .load(wrapped)
        loadIntoView(requestBuilder, imageView)
    }

    /**
     * Target counterpart of loadFolderItemView.
     */
    private fun loadFolderItemTarget(folder: IDBFolder, loadedItems: List<IFolderItem>?, iconViewSetup: IIconViewSetup?, options: IDisplayOptions?, target: IGlideTarget<Drawable>) {
        val transformations = buildTransformations(options)
        val wrapped = FolderItemLoader.WrappedFolderItem(folder, loadedItems, iconViewSetup as IconViewSetup?)
        val requestBuilder = requestManager.load(wrapped).apply(buildRequestOptions(null, wrapped, true, false, target, transformations))
        loadIntoTarget(requestBuilder, target)
    }

    /**
     * Wraps the shortcut so ShortcutItemLoader supplies the stream, with the wrapper as the
     * signature source.
     */
    private fun loadShortcutItemView(shortcut: IDBShortcut, options: IDisplayOptions?, imageView: ImageView) {
        val transformations = buildTransformations(options)
        val wrapped = ShortcutItemLoader.WrappedShortcutItem(shortcut)
        val requestBuilder = requestManager.asDrawable()
                .apply(buildRequestOptions(imageView, wrapped, true, false, null, transformations))
                .load(wrapped)
        loadIntoView(requestBuilder, imageView)
    }

    /**
     * Target counterpart of loadShortcutItemView.
     */
    private fun loadShortcutItemTarget(shortcut: IDBShortcut, options: IDisplayOptions?, target: IGlideTarget<Drawable>) {
        val transformations = buildTransformations(options)
        val wrapped = ShortcutItemLoader.WrappedShortcutItem(shortcut)
        val requestBuilder = requestManager.load(wrapped).apply(buildRequestOptions(null, wrapped, true, false, target, transformations))
        loadIntoTarget(requestBuilder, target)
    }

    /**
     * Icon, color, size and optional width and height all go into the model, so changing any of
     * them builds a different request model.
     */
    fun loadIconicsIconInto(icon: IIcon, color: Int, size: Int, options: IDisplayOptions?, imageView: ImageView, width: Int?, height: Int?) {
        val transformations = buildTransformations(options)
        val model = IconicsItemLoader.WrappedIconicsItem(icon, color, size, width, height)
        val requestBuilder = requestManager
                .asDrawable()
                .apply(buildRequestOptions(imageView, model, true, false, null, transformations))
                .load(model)
        loadIntoView(requestBuilder, imageView)
    }

    /**
     * Leaves width and height null.
     */
    fun loadIconicsIconView(icon: IIcon, color: Int, size: Int, options: IDisplayOptions?, imageView: ImageView) {
        loadIconicsIconInto(icon, color, size, options, imageView, null, null)
    }

    /**
     * Target counterpart of loadIconicsIconInto built from the same model fields.
     */
    fun loadIconicsIconTarget(icon: IIcon, color: Int, size: Int, options: IDisplayOptions?, target: IGlideTarget<Drawable>, width: Int?, height: Int?) {
        val transformations = buildTransformations(options)
        val model = IconicsItemLoader.WrappedIconicsItem(icon, color, size, width, height)
        val requestBuilder = requestManager
                .load(model)
                .apply(buildRequestOptions(null, model, true, false, target, transformations))
        loadIntoTarget(requestBuilder, target)
    }

    /**
     * A null item returns without starting a request or clearing the target. Otherwise the
     * dispatch follows the same type order as loadIcon.
     */
    fun loadItemIntoTarget(item: IFolderOrSidebarItem?, extra: String?, options: IDisplayOptions?, target: IGlideTarget<Drawable>, useCustomIcon: Boolean, iconViewSetup: IIconViewSetup?, loadedItems: List<IFolderItem>?) {
        if (item == null)
            return

        if (item is IPhoneAppItem)
            loadAppItemIntoTarget(item, extra, options, target)
        else if (item is IPhoneContact)
            loadPhoneContactIntoTarget(item, options, target)
        else if (item is IPhoneAppWidgetItem)
            loadWidgetItemIntoTarget(item.getDbWidget(), options, target)
        else if (item is IDBFolder)
            loadFolderItemTarget(item, loadedItems, iconViewSetup, options, target)
        else if (item is IDummyItem)
            item.loadIntoTarget(target)
        else {
            val customIcon = item.path
            // useCustomIcon true always takes the default path, whatever the path. A false flag
            // also takes it when the path is null or "". Only a false flag with a non-empty path
            // reaches the icon-pack lookup.
            if (useCustomIcon || customIcon?.isNotEmpty() != true) {
                // no custom icon to use -> load the default image
                if (item is IDBApp) {
                    loadAppItemIntoTarget(item, extra, options, target)
                } else if (item is IDBShortcut) {
                    loadShortcutItemTarget(item, options, target)
                } else if (item is IDBWidget) {
                    loadWidgetItemIntoTarget(item, options, target)
                } else if (item is IDBCustomItem) {
                    loadCustomItemTarget(item, options, target, useCustomIcon)
                }
            } else {
                // Blocks on the first emitted phone data, just as loadIcon does.
                val iconItem = CoreModelCreatorProvider.instance.createIconItemFromPackMap(customIcon,
                        (RxDataManagerImpl.observeWithDefault().blockingFirst() as ILoadedPhoneData?)?.getIconPacks())
                if (iconItem?.isCustom() == true) {
                    // first lookup custom icons
                    loadIconItemIntoTarget(iconItem, options, target)
                } else {
                    if (item is IDBApp) {
                        loadAppItemIntoTarget(item, extra, options, target)
                    } else if (item is IDBShortcut) {
                        loadShortcutItemTarget(item, options, target)
                    } else if (item is IDBWidget) {
                        loadWidgetItemIntoTarget(item, options, target)
                    }
                }
            }
        }
    }

    /**
     * Attached only when request logging is enabled. Both callbacks return false, so Glide still
     * delivers the result or error to the target as usual.
     */
    private class LoggingListener<T> : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<T>, isFirstResource: Boolean): Boolean {
            // Nothing is logged unless the advancedDebugging preference is on. The Timber line
            // also needs lumberjack enabled and at least one planted tree.
            if (PrefManager.prefs.advancedDebugging()) {
                if (L.isEnabled() && Timber.treeCount() > 0) {
                    // The message lists the model, its cacheKey for IGlideModel instances or "-"
                    // otherwise, the target and isFirstResource.
                    Timber.e(e, "Glide Load Error (" + model + ", " + (if (model is IGlideModel<*>) model.cacheKey else "-") + ", " + target + ", " + isFirstResource + ")")
                }
                e!!.logRootCauses("Glide Load Error")
            }
            return false
        }

        override fun onResourceReady(resource: T, model: Any, target: Target<T>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            return false
        }
    }
}
