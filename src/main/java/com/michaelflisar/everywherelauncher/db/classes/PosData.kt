/*
 * Holds a pair of insert positions, one for portrait and one for landscape, built only through the
 * companion's factories. Positions come from a Bundle when the sidebar type supports custom
 * positions. Otherwise they come from the current item count, so the new item goes after the last
 * one.
 */
package com.michaelflisar.everywherelauncher.db.classes

import android.os.Bundle

import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider

class PosData private constructor(val portraitPos: Int, val landscapePos: Int) {

    companion object {

        fun fromSidebarAndBundle(sidebar: IDBSidebar, bundle: Bundle): PosData {
            return if (sidebar.type.supportsCustomPosition()) {
                // Bundle.getInt returns 0 for a missing key, so an absent position becomes the
                // first slot.
                create(bundle.getInt("pos"), bundle.getInt("posLandscape"))
            } else {
                fromSidebar(sidebar)
            }
        }

        // appends at the end of the sidebar's items
        fun fromSidebar(sidebar: IDBSidebar): PosData {
            val items = RxDBDataManagerProvider.get().loadSidebarItems(sidebar, SidebarSorter)
            // The count equals the next free index: 3 existing items give position 3 for both
            // orientations.
            return PosData(items.size, items.size)
        }

        // appends at the end of the folder's items
        fun fromFolder(folder: IDBFolder): PosData {
            val items = RxDBDataManagerProvider.get().loadFolderItems(folder, FolderSorter)
            return PosData(items.size, items.size)
        }

        fun create(portraitPos: Int, landscapePos: Int): PosData {
            return PosData(portraitPos, landscapePos)
        }
    }
}
