/*
 * Contract for a folder record that is itself a sidebar item. Its settings are paired getters and
 * setters, mostly nullable, while style and sort mode are never null. Opening and animation take a
 * sidebar and a handle.
 */
package com.michaelflisar.everywherelauncher.db.interfaces.models

import android.content.Context
import android.graphics.Point
import android.view.View
import com.michaelflisar.everywherelauncher.core.interfaces.IPosItem
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationListener
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationWrapper
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.enums.FolderOpenPopupMode
import com.michaelflisar.everywherelauncher.db.enums.FolderSortMode
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IFolderCalculator

interface IDBFolder : IDBBase,
    IDBGlobalID,
    IFolderOrSidebarItem,
    ISidebarItem,
    IPosItem {
    val defaultStyle: FolderStyle
    val isOpenOnHover: Boolean?
    val openPopupMode: FolderOpenPopupMode
    fun isShowTitle(): Boolean?
    fun setShowTitle(showTitle: Boolean?)

    /**
     * Row and column counts are nullable and set independently, so callers must handle either
     * being null.
     */
    fun getRowCount(): Int?
    fun setRowCount(rowCount: Int?)
    fun getColumnCount(): Int?
    fun setColumnCount(columnCount: Int?)

    fun getSortMode(): FolderSortMode
    fun setSortMode(mode: FolderSortMode)
    fun getPopupEnabled(): Boolean?
    fun setPopupEnabled(enabled: Boolean?)
    fun getStyle(): FolderStyle
    fun setStyle(style: FolderStyle)
    fun setAutoClose(autoClose: Boolean?)

    /**
     * Returns a non-null row count for a given sidebar and context, unlike the nullable stored
     * getRowCount.
     */
    fun computeRows(sidebar: IDBSidebar, context: Context): Int
    fun open(sidebar: IDBSidebar, handle: IDBHandle, anchorView: View)

    fun getPageCount(): Int?

    fun countHandle(handle: IDBHandle): Int
    /**
     * countSidebarItems and countItemsIn return non-null counts scoped to a sidebar or a handle.
     */
    fun countSidebarItems(sidebar: IDBSidebar): Int
    fun countItemsIn(handle: IDBHandle): Int

    /**
     * Takes its geometry from the passed IFolderCalculator together with a root point and an
     * autofocus flag; the animation listener may be null.
     */
    fun createAnimation(
        anchorView: View,
        calculator: IFolderCalculator,
        handle: IDBHandle,
        sidebar: IDBSidebar,
        context: Context,
        rootPoint: Point,
        autofocus: Boolean,
        animatorListener: IAnimationListener?
    ): IAnimationWrapper
}
