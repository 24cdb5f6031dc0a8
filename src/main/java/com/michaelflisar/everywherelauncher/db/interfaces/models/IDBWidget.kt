/*
 * Declares a stored widget that can sit in a folder or a sidebar. It keeps separate nullable x, y,
 * width and height values for portrait and landscape, so each orientation is placed on its own.
 */
package com.michaelflisar.everywherelauncher.db.interfaces.models

import com.michaelflisar.everywherelauncher.core.interfaces.IPosItem
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItemWithPackage

/**
 * Implements the folder, sidebar and position item interfaces together, so one widget type serves
 * under either parent.
 */
interface IDBWidget : IDBBase, IDBGlobalID, IFolderOrSidebarItem, ISidebarItem, IFolderItem, IPosItem, ISidebarItemWithPackage {

    var portraitY: Int?
    val appWidgetId: Int?
    var portraitHeight: Int?
    var portraitWidth: Int?
    var landscapeY: Int?

    var landscapeWidth: Int?
    var landscapeX: Int?

    var landscapeHeight: Int?
    fun setSticky(value: Boolean?)

    /**
     * Nullable, so a widget row can exist without a portrait x.
     */
    var portraitX: Int?
    val sticky: Boolean?

    fun reloadWidget()
}
