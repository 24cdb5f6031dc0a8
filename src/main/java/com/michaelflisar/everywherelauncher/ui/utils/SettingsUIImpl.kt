/*
 * Adapts settings-screen list entries, typed only as Any, to the launcher's adapter items, dialog
 * events and database models. The conversions use unchecked casts, so each method expects the item
 * type produced by the matching list or factory.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import com.michaelflisar.everywherelauncher.core.interfaces.enums.InAppDisplayItemMode
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.InAppDisplayedItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleHeaderItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleSubItem
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogEditSidebarItem
import com.michaelflisar.everywherelauncher.ui.providers.ISettingsUIProvider
import com.michaelflisar.everywherelauncher.ui.rx.RxItemManager

object SettingsUIImpl : ISettingsUIProvider {
    override fun getItems(): MutableList<Any> {
        // Blocks until the observable emits its first list, then copies that list into a new
        // mutable list.
        return ArrayList<Any>(RxItemManager.observeHandleAndSidebarInAppViewItems(true, false, true, true).blockingFirst())
    }

    override fun isSelectable(item: Any) = item is HandleHeaderItem

    override fun createItem(sidebar: ISidebarItem): Any = InAppDisplayedItem(InAppDisplayItemMode.Editable, sidebar, false)

    override fun createFolderItem(position: Int, sidebarItem: ISidebarItem?, folderItem: IFolderItem?, index: Int): Any = DialogEditSidebarItem.DialogSidebarItemChangedEvent(position, sidebarItem, folderItem, index)

    /**
     * Throws ClassCastException unless the item is a HandleSubItem whose model is an IDBSidebar.
     */
    override fun toDBSidebar(item: Any): IDBSidebar = (item as HandleSubItem<*>).model as IDBSidebar

    /**
     * Expects an InAppDisplayedItem, such as the ones built by createItem.
     */
    override fun toFolderOrSidebarItem(item: Any): IFolderOrSidebarItem = ((item as InAppDisplayedItem).item)
}
