/*
 * Picks the position for an item being added to a folder or sidebar. In a folder or a regular
 * sidebar the position is the current item count, so a parent holding 3 items gives ItemPos(3, 3).
 * A sidepage keeps the caller's posX and posY. calcPosData wraps the result as a PosData.
 */
package com.michaelflisar.everywherelauncher.item.classes

import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider

class ItemPos(val posX: Int, val posY: Int) {

    companion object {

        fun calcPosData(data: PosCalcData) : PosData {
            return calcPos(data).let { PosData.create(it.posX, it.posY) }
        }

        // new items are appended at the end, unless the sidebar is a sidepage (free positions)
        fun calcPos(data: PosCalcData) : ItemPos {
            when {
                // The folder branch wins whenever folder is set, whatever the sidebar type.
                data.folder != null -> {
                    val items = RxDBDataManagerProvider.get().loadFolderItems(data.folder!!, FolderSorter)
                    return ItemPos(items.size, items.size)
                }
                data.sidebar!!.type.isSidepageType() -> return ItemPos(data.posX, data.posY)
                else -> {
                    val items = RxDBDataManagerProvider.get().loadSidebarItems(data.sidebar!!, SidebarSorter)
                    return ItemPos(items.size, items.size)
                }
            }
        }
    }
}
