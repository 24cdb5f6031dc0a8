/*
 * Models one launchable activity of an installed app as a sidebar item, keyed by package and
 * activity class name, with a display name looked up in the database. initFromResolveInfo fills
 * package and class from a ResolveInfo and clears rawName. loadInfo or loadInfoInBackground then
 * queries DBManagerProvider and writes rawName, dataId and, for loaded items, info back onto this
 * same object. Text getters read those fields, falling back to a localized "none" string until a
 * name is known, and the image methods choose a transparent placeholder or the app icon depending
 * on whether packageName is set.
 */
package com.michaelflisar.everywherelauncher.core.models

import android.content.pm.ResolveInfo
import android.os.Parcelable
import android.widget.ImageView

import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey
import com.michaelflisar.everywherelauncher.core.interfaces.images.IImageKeyProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.R
import com.michaelflisar.everywherelauncher.db.providers.DBImageManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider

import io.reactivex.Single

/**
 * T is the concrete subclass, and loadInfo casts this to T so the chain carries that type.
 */
abstract class AbstractPhoneAppItem<T : AbstractPhoneAppItem<T>> : Parcelable, ITextImageProvider, ISidebarItem, IApp, IImageKeyProvider, IAddableItem, IPhoneAppItem
{
    // ----------------------

    override val id : Long = -1
    private val minApi : Int = -1

    val itemId: Long
        get() = id

    override val minSdk: Int
        get() = minApi

    // ----------------------

    override var parentId : Long? = null
    override var parentType : ParentType? = null
    override var posX: Int? = null
    override var posY: Int? = null
    // the text the sidebar search matches and highlights (IFolderOrSidebarItem.key): the app's name
    override var key : String? = null
        get() = field ?: getName()
    override var path : String? = null
    // Two activities of the same package share packageName but differ here.
    override val key2 : String?
        get() = className
    // IApp.appName is the activity class (launch intent component, icon lookup)
    override val appName : String?
        get() = className
    override val label : String
        get() = getTitle()
    override val description : String?
        get() = packageName
    override val glideKey : IGlideKey? = null

    val isHighlighted = false

    // ----------------------

    override var packageName : String? = null
    var className : String? = null

    // Together with rawName, this marks the item as already resolved, so loadInfo skips the
    // database call when both are set.
    var dataId : Long? = null

    // activity name loaded from the database
    var rawName : String? = null

    // Set from clearCache in initFromResolveInfo; when true, it is passed to the name lookup and
    // makes loadInfo run its second lookup, which fills info.
    open var isLoaded = false
    // Recomputed only by initFromResolveInfo with clearCache true; otherwise it keeps its current
    // value, which defaults to false.
    override var requiresPro = false
    override val requiresRoot = false

    // text from an icon pack
    private var info : String? = null
    private var infoEnabled = false

    // Until loadInfo sets rawName, this returns the localized R.string.none text, so the result is
    // not null.
    override fun getName(): String? {
        return rawName ?: AppProvider.app.getContext().getString(R.string.none)
    }

    // The !! holds because getName falls back to a resource string.
    fun getDisplayName(): String = getName()!!

    override fun getText(): String? = getName()

    // Uses info only while infoEnabled is set; a null choice becomes the empty string, so label is
    // never null.
    override fun getTitle(): String = (if (infoEnabled) info else getName()) ?: ""

    val infoOrName: String?
        get() = if (infoEnabled) getName() else info

    // Null unless the item was initialised with clearCache true.
    fun getInfoIfLoaded(): String? = if (isLoaded) infoOrName else null

    // -----------------------------------------
    // Constructors
    // -----------------------------------------

    constructor() : super()

    constructor(packageName: String?) : super()
    {
        this.packageName = packageName
    }

    // positions is consulted only when clearCache is false; with clearCache true the filter check
    // is skipped and the activity name is always taken.
    protected fun initFromResolveInfo(ri: ResolveInfo, clearCache: Boolean, positions: HashMap<String, Int>?)
    {
        packageName = ri.activityInfo.packageName
        isLoaded = clearCache

        val filtered = if (clearCache) false else AppUtilProvider.appUtil.isResolveFiltered(positions, ri)
        // A filtered entry leaves className at its previous value, which is null for a new item.
        if (clearCache || !filtered)
        {
            setActivityClassName(ri.activityInfo.name)
        }

        if (clearCache)
        {
            // Pro status is queried only on a full refresh; otherwise the current flag is kept.
            requiresPro = VersionManagerProvider.get().isProApp(AppProvider.app.getContext(), packageName)
        }
        // Clearing the name forces the next loadInfo to query the database, even if dataId is
        // already set.
        rawName = null
    }

    override fun loadInfoInBackground()
    {
        // Both handlers are empty, so the result is discarded and errors are dropped; callers only
        // see fields change on this object.
        loadInfo()
                .subscribe({ }, { })
    }

    override fun loadInfo(): Single<IPhoneAppItem>
    {
        // Three cases in order: with neither package nor class there is nothing to look up and the
        // item passes through; with rawName and dataId both set, the cached values are kept;
        // otherwise the name is fetched for package and class.
        return Single.just(this as T)
                .flatMap { item ->
                    if (item.packageName == null && item.className == null)
                    {
                        if (item.rawName == null)
                            item.rawName = null
                        Single.just(item)
                    } else if (item.rawName != null && item.dataId != null)
                    {
                        Single.just(item)
                    } else
                    {
                        DBManagerProvider.instance.createAppNameAsync(item.packageName!!, item.className, isLoaded)
                                .map { data ->
                                    item.rawName = data.dbAppName?.appName
                                    item.dataId = data.dbAppName?.id
                                    item.setInfoId(data.dbAppName?.id)
                                    item
                                }
                    }
                }
                .flatMap { item ->
                    // only loaded items use the raw app name as info text
                    if (isLoaded)
                    {
                        // This lookup passes no class name and false; a null app name leaves info
                        // as it was.
                        DBManagerProvider.instance.createAppNameAsync(item.packageName!!, null, false)
                                .map { data ->
                                    if (data.dbAppName?.appName != null)
                                        item.setInfo(data.dbAppName?.appName!!)
                                    item
                                }
                    } else
                    {
                        Single.just(item)
                    }
                }
                .map { it as IPhoneAppItem }
    }

    // ---------------------------------------
    // Images
    // ---------------------------------------

    override fun loadImage(imageView: ImageView)
    {
        // With no package there is no icon to load, so the view gets a transparent drawable.
        if (packageName == null)
        {
            DBImageManagerProvider.instance.setResourceImage(imageView, R.drawable.transparent)
        } else
        {
            // Passes no title or display options, unlike bindNameIcon.
            DBImageManagerProvider.instance.loadAppIcon(this, null, null, imageView)
        }
    }

    override fun bindNameIcon(imageView: ImageView?, imageViewNotInstalled: ImageView?, additionalImageViews: List<ImageView>?, title: String?, displayOptions: IDisplayOptions?, showText: Boolean, index: Int)
    {
        if (packageName == null)
        {
            // imageView must not be null on either branch; the !! throws otherwise.
            DBImageManagerProvider.instance.setResourceImage(imageView!!, R.drawable.transparent)
        } else
        {
            DBImageManagerProvider.instance.loadAppIcon(this, title, displayOptions, imageView!!)
        }
    }

    // ---------------------------------------

    override fun setActivityClassName(className: String?)
    {
        // Only assigns; key2, appName and the loadInfo lookup all read className, so loadInfo must
        // run afterwards for the name to match the new activity.
        this.className = className
    }

    fun setInfo(info: String)
    {
        this.info = info
    }

    fun setInfoId(infoId: Long?)
    {
    }


    fun isApp(): Boolean = true

    override fun isHidden(): Boolean = false
}
