/*
 * Acts as a placeholder folder in a sidebar that can be passed between components in a Parcel.
 * Most folder operations give fixed answers or do nothing: zero counts, no popup, manual sort, and
 * an animation wrapper around the given view with no further setup. The constructor style serves
 * as the default style and feeds the global id, while openStyle, columnCount and rowCount are
 * plain settable state. Only the style and the cached id survive parceling, read back in the order
 * they were written.
 */
package com.michaelflisar.everywherelauncher.ui.dummies

import android.content.Context
import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationListener
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationWrapper
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey
import com.michaelflisar.everywherelauncher.core.models.providers.IDGeneratorProvider
import com.michaelflisar.everywherelauncher.db.enums.FolderOpenPopupMode
import com.michaelflisar.everywherelauncher.db.enums.FolderSortMode
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IFolderCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.ui.animations.AnimationWrapper

/**
 * Passes -1 as the parent's dummy index; the icon still comes from BaseDummyItem's default
 * resource.
 */
class DummySidebarFolderItem(private val style: FolderStyle, gId: Long?) : DummySidebarItem(-1),
    IDBFolder {

    /**
     * Starts as Folder whatever the constructor style is; getStyle and setStyle work on this
     * value, while defaultStyle returns the constructor style.
     */
    private var openStyle = FolderStyle.Folder
    /**
     * Seeded from gId, so an id restored from a Parcel is reused and not generated again.
     */
    private var cachedId: Long? = gId
    /**
     * Set once and never changed here; getSortMode does not read it and always answers Manual.
     */
    private var sortModeId: Int? = FolderSortMode.Manual.id
    private var columnCount: Int? = 1
    private var rowsToShow: Int? = 1

    /**
     * Leaves the id unset, so the first globalId read generates it.
     */
    constructor(style: FolderStyle) : this(style, null)

    override fun bindNameIcon(
        tvName: ImageView?,
        ivIcon: ImageView?,
        ivFolderPreviews: List<ImageView>?,
        debugText: String?,
        displayOptions: IDisplayOptions?,
        isPreview: Boolean,
        folderPreviewCount: Int
    ) {
        // do nothing
    }

    override val glideKey: IGlideKey?
        get() = null

    override fun getStyle(): FolderStyle {
        return openStyle
    }

    override fun setStyle(style: FolderStyle) {
        openStyle = style
    }

    override val defaultStyle: FolderStyle
        get() = style

    override fun isShowTitle(): Boolean? {
        return false
    }

    override fun setShowTitle(showTitle: Boolean?) {
        // do nothing
    }

    override fun getSortMode(): FolderSortMode {
        return FolderSortMode.Manual
    }

    override fun setSortMode(sortMode: FolderSortMode) {
        // do nothing
    }

    fun getSortModeId(): Int? {
        return sortModeId
    }

    override fun getColumnCount(): Int? {
        return columnCount
    }

    override fun setColumnCount(columnCount: Int?) {
        this.columnCount = columnCount
    }

    override fun getRowCount(): Int? {
        return rowsToShow
    }

    override fun setRowCount(rowCount: Int?) {
        this.rowsToShow = rowCount
    }

    override fun computeRows(sidebar: IDBSidebar, context: Context): Int {
        return 0 // not implemented
    }

    fun isAutoClose(): Boolean? {
        return false
    }

    override val isOpenOnHover: Boolean?
        get() = false

    override fun getPageCount(): Int? {
        return null
    }

    override fun setAutoClose(autoClose: Boolean?) {
        // do noting
    }

    override fun open(sidebar: IDBSidebar, handle: IDBHandle, anchorView: View) {
        // do nothing
    }

    override val openPopupMode: FolderOpenPopupMode
        get() = FolderOpenPopupMode.Popup

    override fun getPopupEnabled(): Boolean? {
        return false
    }

    override fun setPopupEnabled(newPopupEnabled: Boolean?) {
        // do nothing
    }

    override fun countSidebarItems(sidebar: IDBSidebar): Int {
        return 0
    }

    override fun countHandle(handle: IDBHandle): Int {
        return 0
    }

    override fun countItemsIn(handle: IDBHandle): Int {
        return 0
    }

    override fun createAnimation(
        view: View,
        folderCalculator: IFolderCalculator,
        handle: IDBHandle,
        sidebar: IDBSidebar,
        context: Context,
        screen: Point,
        isClosing: Boolean,
        listener: IAnimationListener?
    ): IAnimationWrapper {
        // Wraps the view with nothing else configured; the handle, sidebar, screen, closing flag
        // and listener are not passed on.
        return AnimationWrapper(view)
    }

    override var globalId: Long?
        get() {
            if (cachedId == null) {
                // Generated once from this item and style.id as text, then cached. Setting the
                // global id cannot replace it.
                cachedId = IDGeneratorProvider.instance.generateId(this, style.id.toString())
            }
            return cachedId
        }
        set(globalId) {
            // do nothing
        }

    override fun getEntity(): IDBBase = this

    fun getInfoText(): String {
        return ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: the style name as a string, then an int flag, then the id as a long only when the
     * flag is 1. openStyle, columns and rows are not written, so a restored item starts with
     * Folder, one column and one row.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(style.name)
        val id = cachedId
        if (id != null) {
            dest.writeInt(1)
            dest.writeLong(id)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<DummySidebarFolderItem> {
        override fun createFromParcel(parcel: Parcel): DummySidebarFolderItem {
            // Reads in the order written; valueOf throws if the name matches no FolderStyle, and
            // the !! throws on a null string.
            val style = FolderStyle.valueOf(parcel.readString()!!)
            // A flag of 0 gives a null id, which the globalId getter then generates afresh.
            val cachedId = if (parcel.readInt() != 0) parcel.readLong() else null
            return DummySidebarFolderItem(style, cachedId)
        }

        override fun newArray(size: Int): Array<DummySidebarFolderItem?> {
            return arrayOfNulls(size)
        }
    }
}
