/*
 * Turns sidebar and folder entries into FastAdapter items for display. Folder entries are each
 * wrapped and tied to their folder. Sidebar entries can also be grouped under letter headers, and
 * each header carries the number of entries below it.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IFolderCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedHeaderItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem
import com.mikepenz.fastadapter.IItem

object SidebarUtil {

    private val comparator = HashMap<String, Comparator<ISidebarItem>>()

    /**
     * Returns the uppercased first character of the item's key, or an empty string for a null or
     * empty key, so all such items share one group.
     */
    private fun firstLetter(item: ISidebarItem): String {
        val text = item.key
        return if (text != null && text.isNotEmpty()) text.toUpperCase().substring(0, 1) else ""
    }

    fun createFolderItems(data: List<IFolderItem>, handle: IDBHandle, sidebar: IDBSidebar, folder: IDBFolder, sidebarCalculator: ISidebarCalculator, folderCalculator: IFolderCalculator): List<IItem<*>> {
        return ArrayList<IItem<*>>().apply {
            for (i in data.indices) {
                val item = DisplayedItem(data[i], handle, sidebar, null)
                item.withFolder(folder, sidebarCalculator, folderCalculator)
                add(item)
            }
        }
    }

    /**
     * A new header starts whenever an entry's first letter differs from the previous entry's, so
     * data must already be sorted by key to get one header per letter. Empty data returns an empty
     * list.
     */
    fun createSidebarItems(data: List<ISidebarItem>, displayHeaders: Boolean, expandedHeaders: Boolean, handle: IDBHandle, sidebar: IDBSidebar, filter: String?, sidebarCalculator: ISidebarCalculator): List<IItem<*>> {
        val items = ArrayList<IItem<*>>()
        var headerIndex = 0
        var letterCount = 0
        for (i in data.indices) {
            if (displayHeaders) {
                if (i == 0) {
                    // The header count starts at 0 and is filled in once its group ends.
                    items.add(DisplayedHeaderItem(sidebar, firstLetter(data[i]), 0, expandedHeaders))
                    headerIndex = items.size - 1
                } else if (firstLetter(data[i - 1]) != firstLetter(data[i])) {
                    (items[headerIndex] as DisplayedHeaderItem).setCount(letterCount)
                    items.add(DisplayedHeaderItem(sidebar, firstLetter(data[i]), 0, expandedHeaders))
                    headerIndex = items.size - 1
                    letterCount = 0
                }
            }

            val item = DisplayedItem(data[i], handle, sidebar, filter)
            item.setSidebarCalculator(sidebarCalculator)
            items.add(item)
            letterCount++

            if (i == data.size - 1 && displayHeaders) {
                (items[headerIndex] as DisplayedHeaderItem).setCount(letterCount)
            }
        }
        return items
    }

}
