/*
 * Wraps an AppWidgetProviderInfo as an item for a widget list. Name, title, key and label all come
 * from loadLabel2, which prefers the label loaded through the package manager and falls back to
 * the raw label or an empty string. The app name, the database widget used for preview images and
 * the global id are each created on first use and cached. Parceling keeps only the provider info
 * and an already computed id, so the app name, database widget, spans, position and parent come
 * back as defaults after unparceling.
 */
package com.michaelflisar.everywherelauncher.core.models

import android.appwidget.AppWidgetProviderInfo
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.core.models.utils.IDGeneratorImpl
import com.michaelflisar.everywherelauncher.db.enums.WidgetItemType
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.providers.DBImageManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.lumberjack.L
import timber.log.Timber

class PhoneAppWidgetItem(
    val appWidgetProviderInfo: AppWidgetProviderInfo,
    globalId: Long?
) : IPhoneAppWidgetItem {

    override val id = -1L
    val sortOrder = -1
    private var cachedId: Long? = globalId

    val hidden: Boolean = false
    val selected: Boolean = false

    override var path: String? = null
    override fun getName(): String? =
        loadLabel2()
    override fun isHidden(): Boolean = hidden
    override val label: String
        get() = loadLabel2()
    override val requiresPro: Boolean = false
    override val requiresRoot: Boolean = false
    override val minSdk: Int = -1
    override var posX: Int? = null
    override var posY: Int? = null
    /**
     * The setter is empty; reading always returns the current label.
     */
    override var key: String?
        get() = loadLabel2()
        set(value) {}
    override fun getTitle(): String =
        loadLabel2()
    private var appName: String? = null

    override var parentId: Long? = null
    override var parentType: ParentType? = null

    var horizontalSpan: Int? = null
    var verticalSpan: Int? = null

    var versionAllowed: Boolean = false

    override val glideKey: IGlideKey? = null
    private var dbWidget: IDBWidget? = null
    override val key2: String?
        get() = appLabel
    override val providerInfo: AppWidgetProviderInfo?
        get() = appWidgetProviderInfo

    fun isUsable() = true

    /**
     * For a clock widget needing 110 by 40 dp this yields something like "Clock (2x1)".
     */
    val titleWithInfo: String
        get() = title + " (" + getGridInfo() + ")"

    override val appLabel: String?
        get() = loadAppName()

    override val description: String?
        get() = appLabel

    val subtitle: String
        get() = ""

    fun setCustomName(name: String?) {}

    private fun getGridInfo(): String {
        // number of grid cells needed for a size in dp, at least 1
        fun getCells(size: Float): Int {
            // Example: 110 dp gives floor(140 / 70) = 2 cells; 40 dp gives floor(70 / 70) = 1; 30
            // dp gives floor(60 / 70) = 0, raised to 1.
            return Math.floor((size + 30.0) / 70.0).toInt().takeIf { it >= 1 } ?: 1
        }
        // minWidth and minHeight are pixel values and are converted to dp before the cell count is
        // taken.
        val width = AppProvider.app.convertPixelToDp(appWidgetProviderInfo.minWidth.toFloat(), AppProvider.app.getContext())
        val height = AppProvider.app.convertPixelToDp(appWidgetProviderInfo.minHeight.toFloat(), AppProvider.app.getContext())
        return "${getCells(width)}x${getCells(height)}"
    }

    private fun loadAppName(): String? {
        // A null result from getAppLabel is not cached, so the lookup runs again on the next call.
        if (appName == null)
            appName = AppUtilProvider.appUtil.getAppLabel(appWidgetProviderInfo.provider.packageName)
        return appName
    }

    fun loadLabel2(): String {
        var label: String? = appWidgetProviderInfo.label
        // On Lollipop and later the package manager label replaces the raw one; if loading throws,
        // the raw label stays and the exception is logged only when L.b() is true and a Timber
        // tree is planted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                label = appWidgetProviderInfo.loadLabel(AppProvider.app.getContext().packageManager)
            } catch (e: Exception) {
                if (L.b() && Timber.treeCount() > 0) {
                    Timber.d(e)
                }
            }

        }
        // Callers such as getTitle and the label property need a non-null String, hence the empty
        // fallback.
        return label ?: ""
    }

    override fun getEntity(): IDBBase = this

    override fun loadImage(iv: ImageView) {
        DBImageManagerProvider.instance.loadWidgetPreview(getDbWidget(), null, iv)
    }

    override fun bindNameIcon(iv: ImageView?, iv2: ImageView?, ivs: List<ImageView>?, tag: String?, options: IDisplayOptions?, loadFromCache: Boolean, tintColor: Int) {
        // Only iv is used; the other arguments are ignored, and a null iv throws a
        // NullPointerException.
        DBImageManagerProvider.instance.loadWidgetPreview(getDbWidget(), null, iv!!)
    }

    override fun getDbWidget(): IDBWidget {
        // Created once with the provider package and the label at that moment, then reused; later
        // label changes do not reach the cached widget.
        if (dbWidget == null) {
            val label = loadLabel2()
            dbWidget = DBManagerProvider.instance.createWidget(
                -1L,
                -1,
                -1,
                0,
                0,
                0,
                0,
                ParentType.Sidebar,
                this.appWidgetProviderInfo.provider.packageName,
                null,
                label,
                WidgetItemType.Openable
            )
        }
        return dbWidget!!
    }

    // generated lazily from provider package and class name, setting it has no effect
    override var globalId: Long?
        get() {
            if (cachedId == null) {
                // Built from package and class name, so two providers in the same package get
                // different ids.
                cachedId = IDGeneratorImpl.generateId(this, appWidgetProviderInfo.provider.packageName + "|" + appWidgetProviderInfo.provider.className)
            }
            return cachedId
        }
        set(value) {}

    /**
     * Returns this so the call can be chained after construction.
     */
    fun updateVersionAllowed(): PhoneAppWidgetItem {
        this.versionAllowed = VersionManagerProvider.get().hasPermission(AppProvider.app.getContext(), this.appWidgetProviderInfo.provider.packageName)
        return this
    }

    override fun toString(): String {
        return title
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order is the parcel format: provider info, then a 1/0 flag, then the id only when the
        // flag is 1; createFromParcel must read in the same order.
        parcel.writeParcelable(appWidgetProviderInfo, flags)
        cachedId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhoneAppWidgetItem> {
        override fun createFromParcel(parcel: Parcel): PhoneAppWidgetItem {
            return PhoneAppWidgetItem(
                parcel.readParcelable<AppWidgetProviderInfo>(PhoneAppWidgetItem::class.java.classLoader)!!,
                if (parcel.readInt() != 0) parcel.readLong() else null)
        }

        override fun newArray(size: Int): Array<PhoneAppWidgetItem?> {
            return arrayOfNulls(size)
        }
    }
}
