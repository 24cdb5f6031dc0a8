/*
 * Sets up a BaseStore for sidebars named "SidebarStore", using the side effects from
 * SidebarActionCompanion.effects(), an empty SidebarState and the StartLoadingData action.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.store.base.BaseStore
import com.michaelflisar.everywherelauncher.db.store.sidebars.SidebarActionCompanion
import com.michaelflisar.everywherelauncher.db.store.sidebars.SidebarActions

class SidebarStore : BaseStore<IDBSidebar, SidebarState, SidebarActions.Action>(
    "SidebarStore",
    SidebarActionCompanion.effects(),
    SidebarState(),
    SidebarActions.StartLoadingData
)
