/*
 * Stands in as a sidebar item for an empty grid slot, holding only a parent id, a page index and a
 * row index so it can be placed, shown and parcelled like other items. Most lookup and display
 * getters return null, false, zero or an empty string, while the position getters return the
 * stored values. loadIcon hands off to showIcon, which either draws an add icon or clears the
 * image depending on showAddIcon. writeToParcel and CREATOR must keep the same field order for a
 * parcelled item to come back intact.
 */
package com.valdano.everywherelauncher.classes

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView

import com.valdano.everywherelauncher.core.enums.ParentType
import com.valdano.everywherelauncher.core.interfaces.IEmptyPageItem
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem
import com.valdano.everywherelauncher.core.utils.ThemeUtil
import com.bumptech.glide.load.Key
import com.mikepenz.google_material_typeface_library.GoogleMaterial
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon
import com.yahoo.squidb.data.TableModel

class EmptyPageItem : IEmptyPageItem, ISidebarItem, Parcelable {

    /**
     * Returned by getParentId; set by the public constructor or overwritten by getTableModelById.
     */
    private var pageId: Long = 0
    private var columnIndex: Int = 0
    private var rowIndex: Int = 0
    var showAddIcon: Boolean = false

    private constructor() {}

    /**
     * The page argument is stored in columnIndex, which getPageIndex returns, so EmptyPageItem(5,
     * 2, 3, true) reports parent 5, page 2 and row 3, and shows the add icon.
     */
    constructor(pageId: Long, page: Int, row: Int, showAddIcon: Boolean) {
        this.pageId = pageId
        this.columnIndex = page
        this.rowIndex = row
        this.showAddIcon = showAddIcon
    }

    /**
     * Records the given page as a side effect and returns no model; a null page throws through the
     * !! operator.
     */
    override fun getTableModelForPage(page: Int?): TableModel? {
        this.columnIndex = page!!
        return null
    }

    /**
     * Like getTableModelForPage, stores its argument into a position field and returns null, and
     * throws on null input.
     */
    override fun getTableModelById(id: Long?): TableModel? {
        this.pageId = id!!
        return null
    }

    override fun getTableModelForName(name: String): TableModel? {
        return null
    }

    override fun getTableModelForIndex(row: Int?): TableModel? {
        this.rowIndex = row!!
        return null
    }

    override fun getTableModel(data: String): TableModel? {
        return null
    }

    override fun isVisible(): Boolean {
        return false
    }

    override fun getLabel(): String? {
        return null
    }

    override fun getName(): String {
        return ""
    }

    override fun getIconName(): String {
        return ""
    }

    override fun getImageKey(): Key? {
        return null
    }

    override fun getIconKey(): String? {
        return null
    }

    override fun getImageKeyName(): String? {
        return null
    }

    override fun getPageIndex(): Int? {
        return columnIndex
    }

    override fun getRowIndex(): Int? {
        return rowIndex
    }

    override fun getParentId(): Long? {
        return pageId
    }

    /**
     * When showAddIcon is set, an IconicsDrawable is built from the Material add icon and the
     * theme text color; otherwise the drawable is set to null so the view keeps nothing shown
     * earlier.
     */
    fun showIcon(ivIcon: ImageView) {
        if (showAddIcon) {
            val addIcon = IconicsDrawable(ivIcon.context)
                    .a(GoogleMaterial.Icon.gmd_add as IIcon)
                    .a(ThemeUtil.getTextColor())
                    .f(24)
                    .d(2) as Drawable
            ivIcon.setImageDrawable(addIcon)
        } else {
            ivIcon.setImageDrawable(null)
        }
    }

    override fun loadIcon(ivIcon: ImageView, setting: String, small: Boolean, size: Int) {
        showIcon(ivIcon)
    }

    override fun getParentType(): ParentType? {
        return null
    }

    override fun getSortOrder(): Long {
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the long, the two ints and the flag as 1 or 0; createFromParcel reads them back in
     * exactly this order, so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(pageId)
        parcel.writeInt(columnIndex)
        parcel.writeInt(rowIndex)
        parcel.writeInt(if (showAddIcon) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EmptyPageItem> = object : Parcelable.Creator<EmptyPageItem> {
            override fun createFromParcel(source: Parcel): EmptyPageItem = EmptyPageItem(
                    source.readLong(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt() != 0
            )

            override fun newArray(size: Int): Array<EmptyPageItem?> = arrayOfNulls(size)
        }
    }

}
