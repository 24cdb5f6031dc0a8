package com.michaelflisar.everywherelauncher.item.classes

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar

/**
 * Where a new item goes: into the folder if one is set, else into the sidebar; posX and posY are
 * the wanted positions (portrait and landscape), used by sidebar types with free positions.
 */
class PosCalcData(
    val sidebar: IDBSidebar?,
    val folder: IDBFolder?,
    val posX: Int,
    val posY: Int
)
