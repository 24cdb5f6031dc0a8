/*
 * Base of the sidebar sorters, each wrapping one delegate comparator. The delegate is used both
 * directly and to sort each list emitted by an RxJava stream. Without a sort mode, the delegate
 * compares a single grid coordinate; with one, it is the display comparator. select maps a
 * sidebar, or its absence, to the matching subclass or shared object.
 */
package com.michaelflisar.everywherelauncher.db.comparators

import com.michaelflisar.everywherelauncher.db.enums.SidebarSortMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

sealed class SealedSidebarSorter(
        positionDescending: Boolean,
        displayDescending: Boolean?,
        sortMode: SidebarSortMode?
) : Comparator<ISidebarItem>, ObservableTransformer<List<ISidebarItem>, List<ISidebarItem>> {
    private val positionDescending: Boolean
    private val displayDescending: Boolean?
    private val sortMode: SidebarSortMode?
    private val deleg: Comparator<ISidebarItem>
    override fun apply(upstream: Observable<List<ISidebarItem>>): ObservableSource<List<ISidebarItem>> {
        return upstream.flatMapSingle { sidebarItems -> Observable.fromIterable(sidebarItems)
                .sorted(deleg)
                .toList() }
    }

    override fun compare(item: ISidebarItem, item2: ISidebarItem): Int {
        return deleg.compare(item, item2)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as SealedSidebarSorter
        // Only positionDescending is compared, so two instances of the same subclass count as
        // equal even if their sort mode or display flag differ.
        return positionDescending == that.positionDescending
    }

    override fun hashCode(): Int {
        // Matches equals by hashing positionDescending alone: 31 + 1231 = 1262 for true, and 31 +
        // 1237 = 1268 for false.
        return 31 + java.lang.Boolean.valueOf(positionDescending).hashCode()
    }

    companion object {
        fun select(descending: Boolean, sidebar: IDBSidebar? = null): SealedSidebarSorter {
            // A SidebarAction sidebar, or no sidebar, falls through to the shared position-only
            // objects; other sidebars use their sortMode with isVertical as the display flag.
            if (sidebar != null && sidebar.type !== SidebarType.SidebarAction) {
                return if (descending) SidebarSorterLSWithMode(sidebar.sortMode, sidebar.isVertical) else SidebarSorterWithMode(sidebar.sortMode, sidebar.isVertical)
            }
            return if (descending) SidebarSorterLS else SidebarSorter
        }
    }

    init {
        this.positionDescending = positionDescending
        this.displayDescending = displayDescending
        this.sortMode = sortMode
        deleg = if (sortMode == null)
            FolderOrSidebarItemPosComparator(positionDescending)
        else
            SidebarItemDisplayComparator(positionDescending, displayDescending!!, sortMode)
    }
}
