package com.michaelflisar.everywherelauncher.db.providers

import com.michaelflisar.everywherelauncher.core.interfaces.implementations.ActionSetupData
import com.michaelflisar.everywherelauncher.db.classes.PosData
import com.michaelflisar.everywherelauncher.db.classes.UpdatedData
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar

/**
 * updateSidebarItem returns UpdatedData describing the change; the folder variant returns null.
 * setupData and actionTitle may be null.
 */
interface ISetupManager {
    fun updateSidebarItem(sidebar: IDBSidebar, item: Any, pos: PosData, setupData: ActionSetupData?, actionTitle: String?): UpdatedData
    fun updateSidebarItemInFolder(sidebar: IDBSidebar, folder: IDBFolder, item: Any, posData: PosData, setupData: ActionSetupData?, actionTitle: String?): UpdatedData?
}
