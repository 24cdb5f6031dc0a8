package com.michaelflisar.everywherelauncher.db.interfaces.models

import com.michaelflisar.everywherelauncher.core.interfaces.IPosItem
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItemWithPackage

/**
 * Widget that can sit in a sidebar or a folder. Its layout and size fields are all nullable, so
 * each one must be null-checked before use.
 */
interface IDBWidget : IDBBase, IDBGlobalID, IFolderOrSidebarItem, ISidebarItem, IFolderItem, IPosItem, ISidebarItemWithPackage {

    var layoutId: Int?
    var pageIndex: Int?
    var cellX: Int?
    var columnSpan: Int?
    var rowSpan: Int?

    var widgetWidth: Int?
    var widgetHeight: Int?

    val optionsFlags: Int?
    fun setSticky(value: Boolean?)

    /**
     * Nullable, so a widget row can exist without a host id.
     */
    var hostId: Int?
    val sticky: Boolean?

    fun reloadWidget()
}
