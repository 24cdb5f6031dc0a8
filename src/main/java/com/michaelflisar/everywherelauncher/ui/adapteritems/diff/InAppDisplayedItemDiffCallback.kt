/*
 * Compares InAppDisplayedItem objects and lists, both for FastAdapter diffing and as an RxJava
 * BiPredicate. Two entries are the same item when their wrapped items have the same runtime class
 * and id. Their contents match when the wrapped items are equal and their sub-item lists are equal
 * element by element. test applies both checks at each position, so two lists match only when they
 * have equal length and are pairwise equal in the same order.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.diff

import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.InAppDisplayedItem
import com.mikepenz.fastadapter.diff.DiffCallback
import io.reactivex.functions.BiPredicate

object InAppDisplayedItemDiffCallback : DiffCallback<InAppDisplayedItem>, BiPredicate<List<InAppDisplayedItem>, List<InAppDisplayedItem>> {

    //---------------
    // Zum Vergleichen
    //---------------

    override fun getChangePayload(oldItem: InAppDisplayedItem, oldPosition: Int, newItem: InAppDisplayedItem, newPosition: Int): Any? {
        // null bedeutet, dass kein payload für das UI update verwendet wird
        return null
    }

    override fun areContentsTheSame(oldItem: InAppDisplayedItem, newItem: InAppDisplayedItem): Boolean {
        if (oldItem.item != newItem.item)
            return false
        val oldSubItems: List<IFolderItem> = oldItem.subItems
        val newSubItems: List<IFolderItem> = newItem.subItems
        // The size check runs first so that newSubItems[it.index] cannot go out of range: for [a,
        // b] against [a, b, c] it returns false before any indexing.
        return oldSubItems.size == newSubItems.size && oldSubItems.withIndex().all { it.value == newSubItems[it.index] }
    }

    override fun areItemsTheSame(oldItem: InAppDisplayedItem, newItem: InAppDisplayedItem): Boolean {
        val item1: IFolderOrSidebarItem = oldItem.item
        val item2: IFolderOrSidebarItem = newItem.item
        // Comparing classes keeps two items of different implementing classes that share an id
        // from being treated as the same item.
        return item1::class == item2::class && item1.id == item2.id
    }

    override fun test(t1: List<InAppDisplayedItem>, t2: List<InAppDisplayedItem>): Boolean {
        // Length is checked before indexing t2. Each pair must pass both the contents check and
        // the identity check.
        return t1.size == t2.size && (0 until t1.size).all {
            areContentsTheSame(t1[it], t2[it]) && areItemsTheSame(t1[it], t2[it])
        }
    }
}
