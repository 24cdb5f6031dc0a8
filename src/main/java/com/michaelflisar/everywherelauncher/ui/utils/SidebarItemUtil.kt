/*
 * Stores a sidebar or folder item in a Bundle as its id and concrete class, plus an optional list
 * index, and later resolves it back to the live database item. Each put function writes the keys
 * that its get counterparts read.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import android.os.Bundle
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem

object SidebarItemUtil {

    fun getFolderItemIndex(b: Bundle): Int? {
        // Returns null when no index was stored, since putFolderItem writes the index only when it
        // is non-null.
        return if (b.containsKey("folderItemIndex")) b.getInt("folderItemIndex") else null
    }

    fun <T : IFolderItem> getFolderItem(b: Bundle): IFolderItem? {
        return if (b.containsKey("folderItemId")) {
            val id = b.getLong("folderItemId")
            val clazz = b.getSerializable("folderItemClass") as Class<T>
            // Blocks for the first emission of the item list and returns the entry that has the
            // stored id and is an instance of the stored class, or null if none matches.
            RxDBDataManagerImpl.itemsManager.observeList(true).blockingFirst().firstOrNull { it.id == id && clazz.isInstance(it) } as T?
        } else
            null
    }

    fun getSidebarItemIndex(b: Bundle): Int? {
        return if (b.containsKey("sidebarItemIndex")) b.getInt("sidebarItemIndex") else null
    }

    fun <S : ISidebarItem> getSidebarItem(b: Bundle): ISidebarItem? {
        return if (b.containsKey("sidebarItemId")) {
            val id = b.getLong("sidebarItemId")
            val clazz = b.getSerializable("sidebarItemClass") as Class<S>
            // Does the same lookup as getFolderItem, keyed on the sidebar entries.
            RxDBDataManagerImpl.itemsManager.observeList(true).blockingFirst().firstOrNull { it.id == id && clazz.isInstance(it) } as S?
        } else
            null
    }

    fun putFolderItem(b: Bundle, item: IFolderItem, index: Int?) {
        b.putLong("folderItemId", item.id)
        b.putSerializable("folderItemClass", item.javaClass)
        if (index != null)
            b.putInt("folderItemIndex", index)
    }

    fun putSidebarItem(b: Bundle, item: ISidebarItem, index: Int?) {
        b.putLong("sidebarItemId", item.id)
        b.putSerializable("sidebarItemClass", item.javaClass)
        if (index != null)
            b.putInt("sidebarItemIndex", index)
    }

}
