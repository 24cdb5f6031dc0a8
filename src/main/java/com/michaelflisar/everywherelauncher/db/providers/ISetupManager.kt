package com.michaelflisar.everywherelauncher.db.providers

import com.michaelflisar.everywherelauncher.core.interfaces.implementations.ActionSetupData
import com.michaelflisar.everywherelauncher.db.classes.PosData
import com.michaelflisar.everywherelauncher.db.classes.UpdatedData
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar

/**
 * updateSidebarItem and updateSidebarItemInFolder both return UpdatedData describing the change,
 * and handle and activityId may be null.
 */
interface ISetupManager {
    fun updateSidebarItem(sidebar: IDBSidebar, handle: Any?, posData: PosData, data: ActionSetupData, activityId: String?): UpdatedData
    fun updateSidebarItemInFolder(sidebar: IDBSidebar, folder: IDBFolder, handle: Any?, posData: PosData, data: ActionSetupData, activityId: String?): UpdatedData
}
