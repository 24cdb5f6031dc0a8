/*
 * Compares items by a single grid coordinate, always ascending.
 */
package com.michaelflisar.everywherelauncher.db.comparators

import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem

class FolderOrSidebarItemPosComparator<T: IFolderOrSidebarItem>(private val comparePosX: Boolean) : Comparator<T> {
    override fun compare(item: T?, item2: T?): Int {
        // The flag picks posX when true and posY otherwise; a null item or coordinate counts as
        // -1.
        val p1 = if (comparePosX) item?.posX ?: -1 else item?.posY ?: -1
        val p2 = if (comparePosX) item2?.posX ?: -1 else item2?.posY ?: -1
        return p1.compareTo(p2)
    }
}
