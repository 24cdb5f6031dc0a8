/*
 * Contract for a shortcut record usable in folders and sidebars; besides its package name it
 * exposes a non-null id, label, URI, launch Intent and icon resource, while its Bitmap icon is
 * nullable.
 */
package com.michaelflisar.everywherelauncher.db.interfaces.models

import android.content.Intent
import android.graphics.Bitmap
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.IPosItem
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItemWithPackage

interface IDBShortcut : IDBBase,
    IDBGlobalID,
    IFolderOrSidebarItem,
    ISidebarItem,
    IFolderItem,
    IPosItem,
    ISidebarItemWithPackage,
    ITextImageProvider {
    
    fun getShortcutId(): String

    fun getIconResource(): Intent.ShortcutIconResource

    /**
     * Nullable, unlike getIconResource, so callers must handle a missing Bitmap.
     */
    fun getIcon(): Bitmap?

    fun getShortcutItemIntent(): Intent

    fun getShortcutLabel(): String

    fun getShortcutUri(): String
}
