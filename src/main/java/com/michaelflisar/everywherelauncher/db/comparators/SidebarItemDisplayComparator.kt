/*
 * Orders sidebar items for display by vertical position, by key ignoring case, or by key with
 * folders grouped first.
 */
package com.michaelflisar.everywherelauncher.db.comparators

import com.michaelflisar.everywherelauncher.db.enums.SidebarSortMode
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder

class SidebarItemDisplayComparator<T: ISidebarItem>(
        positionDescending: Boolean,
        private val descending: Boolean,
        private val sortMode: SidebarSortMode) : Comparator<T> {

    override fun compare(item1: T, item2: T): Int {
        return when (sortMode) {
            // A null posY counts as -1, and descending negates the comparison.
            SidebarSortMode.Manual -> (item1.posY ?: -1).compareTo(item2.posY ?: -1) * (if (descending) -1 else +1)
            SidebarSortMode.Alphabetically -> item1.key!!.compareTo(item2.key!!, true) * (if (descending) -1 else +1)
            // Folders always come before other items, whatever descending says; for example, a
            // folder keyed b precedes an item keyed a. Only same-kind pairs are compared by key.
            SidebarSortMode.AlphabeticallyFoldersFirst -> {
                val i = if (descending) -1 else +1
                when {
                    item1 is IDBFolder && item2 !is IDBFolder -> -1
                    item1 !is IDBFolder && item2 is IDBFolder -> +1
                    else -> item1.key!!.compareTo(item2.key!!, true) * i
                }
            }
        }
    }
}
