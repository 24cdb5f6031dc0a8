/*
 * Wraps an AppWidgetProviderInfo so a text-and-image list can show the widget's label, the label
 * of the app that owns it, and an image. The label is rebuilt from the provider info on every
 * access. The app label and a Widget record used for image loading are created on first use and
 * then kept. Only the provider info is parcelled, so a restored item recomputes the cached values
 * when they are next needed.
 */
package com.valdano.everywherelauncher.classes

import android.appwidget.AppWidgetProviderInfo
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView

import com.valdano.everywherelauncher.app.MainApp
import com.valdano.everywherelauncher.core.enums.ParentType
import com.valdano.everywherelauncher.core.enums.WidgetItemType
import com.valdano.everywherelauncher.db.DBManager
import com.valdano.everywherelauncher.db.tables.Widget
import com.valdano.everywherelauncher.images.ImageManager
import com.valdano.everywherelauncher.utils.AppUtil
import com.michaelflisar.dialogs.adapters.TextImageAdapter
import com.michaelflisar.lumberjack.L

class PhoneAppWidgetItem(var providerInfo: AppWidgetProviderInfo) : TextImageAdapter.ITextImageProvider, Parcelable {
    private var category: String? = null
    private var widget: Widget? = null

    /**
     * Falls back to the raw label field below Lollipop or when loadLabel throws, in which case the
     * exception is logged, and to an empty string when the result is null.
     */
    val label: String
        get() {

            var label: String? = providerInfo.label

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    label = providerInfo.loadLabel(MainApp.get().packageManager)
                } catch (e: Exception) {
                    L.b(e)
                }

            }

            return label ?: ""
        }

    /**
     * The Widget is built once, with -1 for its three numeric arguments, the provider's package
     * name and the current label, and is reused on every later call.
     */
    override fun a(iv: ImageView) {
        if (widget == null)
            widget = DBManager.createWidget(-1, -1, -1, ParentType.SidebarItem, providerInfo.provider.packageName, null, label, WidgetItemType.Openable)
        ImageManager.getInstance().loadWidget(widget!!, null, iv)
    }

    override fun i(): Boolean {
        return true
    }

    override fun i_(): String {
        return label
    }

    /**
     * A null result from getAppLabel leaves category null, so the lookup runs again on the next
     * call.
     */
    override fun j_(): String? {
        if (category == null) {
            category = AppUtil.getAppLabel(providerInfo.provider.packageName)
        }
        return category
    }

    override fun toString(): String {
        return label
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * category and widget are not written, so an item read back from a parcel starts with both
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.providerInfo, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PhoneAppWidgetItem> = object : Parcelable.Creator<PhoneAppWidgetItem> {
            override fun createFromParcel(source: Parcel): PhoneAppWidgetItem = PhoneAppWidgetItem(
                source.readParcelable(PhoneAppWidgetItem::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<PhoneAppWidgetItem?> = arrayOfNulls(size)
        }
    }
}
