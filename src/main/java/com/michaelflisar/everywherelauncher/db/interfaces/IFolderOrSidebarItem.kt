/*
 * Combines database base, global id, parent link and position with two keys, a path, a nullable
 * name and a hidden flag.
 */
package com.michaelflisar.everywherelauncher.db.interfaces

import com.michaelflisar.everywherelauncher.core.interfaces.IPosItem
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBGlobalID

interface IFolderOrSidebarItem : IDBBase, IDBGlobalID, IItemWithParent, IPosItem {

    val key2: String?
    var path: String?
    var key: String?

    fun getName(): String?
    fun isHidden(): Boolean
}
