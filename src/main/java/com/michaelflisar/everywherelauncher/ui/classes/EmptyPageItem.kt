/*
 * Stands in for an empty slot, so a sidebar page can be filled with objects that have the same
 * interfaces as real items. Every property is fixed at construction from sidebarId and index, and
 * getEntity hands back the object itself. Only bindNameIcon draws anything, and it delegates to
 * bindIcon. The three constructor values are the whole parceled state: writeToParcel and CREATOR
 * use the same order, a long, then an int, then an int.
 */
package com.michaelflisar.everywherelauncher.ui.classes

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.db.interfaces.IEmptyPageItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial

/**
 * Placeholder that fills a free slot of a sidebar page (see PageUtil). It belongs to the sidebar
 * sidebarId and sits at slot index on both axes; it is never stored and shows at most an add icon.
 */
class EmptyPageItem(private val sidebarId: Long, private val index: Int, val showAddIcon: Boolean) : IEmptyPageItem, ISidebarItem, Parcelable {

    /**
     * Every placeholder reports id -1, so ids cannot tell placeholders apart; parentId and the
     * positions can.
     */
    override val id: Long = -1L
    override var globalId: Long? = null
    override var parentId: Long? = sidebarId
    override var parentType: ParentType? = ParentType.Sidebar
    /**
     * Both axes take the same value: index 3 gives posX 3 and posY 3.
     */
    override var posX: Int? = index
    override var posY: Int? = index
    override val key2: String? = null
    override var path: String? = null
    override var key: String? = ""
    override val glideKey: IGlideKey? = null

    /**
     * There is no separate entity object, so the item itself is returned.
     */
    override fun getEntity(): IDBBase = this

    override fun getName(): String? = ""

    override fun isHidden(): Boolean = false

    /**
     * Only the image view is used: it gets the add icon, or no image when showAddIcon is false.
     */
    override fun bindNameIcon(image: ImageView?, extra: ImageView?, labels: List<ImageView>?, name: String?, displayOptions: IDisplayOptions?, highlight: Boolean, radius: Int) {
        image?.let { bindIcon(it) }
    }

    fun bindIcon(iv: ImageView) {
        if (showAddIcon) {
            // A new drawable is built on each call, tinted with the theme's current icon color, 24
            // dp in size with 2 dp padding.
            iv.setImageDrawable(IconicsDrawable(iv.context, GoogleMaterial.Icon.gmd_add).apply {
                color(IconicsColor.colorInt(ThemeProvider.instance.getIconColor()))
                size(IconicsSize.dp(24))
                padding(IconicsSize.dp(2))
            })
        } else {
            // Clearing removes any image left on the view by an earlier bind.
            iv.setImageDrawable(null)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sidebarId)
        parcel.writeInt(index)
        // The boolean is written as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (showAddIcon) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyPageItem> = object : Parcelable.Creator<EmptyPageItem> {
            override fun createFromParcel(source: Parcel): EmptyPageItem = EmptyPageItem(source.readLong(), source.readInt(), source.readInt() != 0)
            override fun newArray(size: Int): Array<EmptyPageItem?> = arrayOfNulls(size)
        }
    }
}
