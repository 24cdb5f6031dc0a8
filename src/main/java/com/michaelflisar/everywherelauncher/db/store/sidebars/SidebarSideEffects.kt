/*
 * Binds the generic side-effect base to sidebar types and to SidebarActionCompanion; every sidebar
 * effect except single delete is built from it.
 */
package com.michaelflisar.everywherelauncher.db.store.sidebars

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.store.base.BaseSideEffect
import com.michaelflisar.everywherelauncher.db.store.handles.SidebarState

internal object SidebarSideEffects : BaseSideEffect<IDBSidebar, SidebarState, SidebarActions.Action, SidebarActionCompanion>()
