/*
 * Host callbacks that IItemManager's click methods receive: item, folder and widget clicks, where
 * folder and widget clicks carry a reopen flag. It also covers refresh, close and a back handler
 * that returns a Boolean.
 */
package com.michaelflisar.everywherelauncher.item.interfaces

import android.view.View

import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget

interface IItemClickHandler {
    fun onItemClick(item: IFolderOrSidebarItem, view: View?)
    fun onFolderClick(folder: IDBFolder, view: View?, reopen: Boolean)
    fun onWidgetClick(widget: IDBWidget, reopen: Boolean)
    fun onRefresh()
    fun onClose()
    fun handleBack(animateBack: Boolean, isTopLevel: Boolean): Boolean
}
