/*
 * Base of the folder sorters, which build one delegate comparator at construction. That delegate
 * serves both direct comparisons and the sorting of each list flowing through an RxJava stream. A
 * non-null position flag selects the coordinate comparator; otherwise the display comparator is
 * built from the display flag and sort mode. equals and hashCode cover all three constructor
 * values.
 */
package com.michaelflisar.everywherelauncher.db.comparators

import com.michaelflisar.everywherelauncher.db.enums.FolderSortMode
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

sealed class SealedFolderSorter(
        positionDescending: Boolean?,
        displayDescending: Boolean?,
        sortMode: FolderSortMode?
) : Comparator<IFolderItem>, ObservableTransformer<List<IFolderItem>, List<IFolderItem>> {
    private val positionDescending: Boolean?
    private val displayDescending: Boolean?
    private val sortMode: FolderSortMode?
    private val deleg: Comparator<IFolderItem>
    /**
     * Each emitted list is split into items, sorted with the delegate and collected into a new
     * list that is emitted in its place.
     */
    override fun apply(upstream: Observable<List<IFolderItem>>): ObservableSource<List<IFolderItem>> {
        return upstream.flatMapSingle { folderItems -> Observable.fromIterable(folderItems)
                .sorted(deleg)
                .toList() }
    }

    override fun compare(item: IFolderItem, item2: IFolderItem): Int {
        return deleg.compare(item, item2)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as SealedFolderSorter
        // Null-aware comparison: two nulls match, but a null and a value do not.
        if (if (positionDescending != null) positionDescending != that.positionDescending else that.positionDescending != null) return false
        if (if (displayDescending != null) displayDescending != that.displayDescending else that.displayDescending != null) return false
        return sortMode === that.sortMode
    }

    override fun hashCode(): Int {
        var result = 31 + if (positionDescending != null) positionDescending.hashCode() else 0
        result = 31 * result + if (displayDescending != null) displayDescending.hashCode() else 0
        result = 31 * result + if (sortMode != null) sortMode.hashCode() else 0
        return result
    }

    companion object {
        /**
         * Picks the shared posX-based sorter for true and the posY-based one for false.
         */
        fun select(descending: Boolean): SealedFolderSorter {
            return if (descending) FolderSorterLS else FolderSorter
        }
    }

    init {
        this.positionDescending = positionDescending
        this.displayDescending = displayDescending
        this.sortMode = sortMode
        // When positionDescending is null, both other arguments must be non-null or the !! throws
        // during construction; FolderSorterFolder takes this path.
        deleg = if (positionDescending != null) FolderOrSidebarItemPosComparator(positionDescending) else FolderItemDisplayComparator(displayDescending!!, sortMode!!)
    }
}
