/*
 * Contract for a user-defined item that can sit in a folder or a sidebar, acts as an action parent
 * and supplies text and image through ITextImageProvider; its title and action enum are non-null,
 * while custom text, icon resource and data are optional.
 */
package com.michaelflisar.everywherelauncher.db.interfaces.models

import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.IPosItem
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem

interface IDBCustomItem : IDBBase,
    IDBGlobalID,
    IPosItem,
    IFolderItem,
    ISidebarItem,
    IActionParent,
    ITextImageProvider {
    
    var customText: String?
    /**
     * customIconRes may be set to null, and getIconRes may return null in turn.
     */
    var customIconRes: Int?
    fun getActionEnum(): IActionEnum

    /**
     * Redeclared here as an override that returns a non-null String.
     */
    override fun getTitle(): String
    fun getData(): String?
    fun setData(data: String?)
}
