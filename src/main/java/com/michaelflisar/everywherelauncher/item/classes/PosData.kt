/*
 * Immutable IPosData value with a private constructor, so instances come only from the companion.
 * fromFolder and fromSidebar load the parent's items and use their count for both posX and posY.
 * create takes explicit values, which is how ItemPos.calcPosData builds its result.
 */
package com.michaelflisar.everywherelauncher.item.classes

import com.michaelflisar.everywherelauncher.core.interfaces.IPosData
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider

class PosData private constructor(
    override val posX: Int,
    override val posY: Int
) : IPosData {

    companion object {
        fun fromFolder(folder: IDBFolder) : PosData {
            // An empty folder yields PosData(0, 0), and one holding 4 items yields PosData(4, 4).
            val items = RxDBDataManagerProvider.get().loadFolderItems(folder, FolderSorter)
            return PosData(items.size, items.size)
        }

        fun fromSidebar(sidebar: IDBSidebar) : PosData {
            val items = RxDBDataManagerProvider.get().loadSidebarItems(sidebar, SidebarSorter)
            return PosData(items.size, items.size)
        }

        fun create(posX: Int, posY: Int) : PosData {
            return PosData(posX, posY)
        }
    }
}
