/*
 * Orders folder items by vertical position or by key, negating every result when descending is
 * set.
 */
package com.michaelflisar.everywherelauncher.db.comparators

import com.michaelflisar.everywherelauncher.db.enums.FolderSortMode
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem

class FolderItemDisplayComparator<T: IFolderItem>(
        private val descending: Boolean,
        private val sortMode: FolderSortMode
) : Comparator<T> {

    override fun compare(item1: T, item2: T): Int {
        return when (sortMode) {
            // A missing posY counts as -1, so such items come before position 0 when ascending.
            FolderSortMode.Manual -> (item1.posY ?: -1).compareTo(item2.posY ?: -1) * (if (descending) -1 else +1)
            FolderSortMode.Alphabetically -> item1.key!!.compareTo(item2.key!!) * (if (descending) -1 else +1)
        }
    }
}
