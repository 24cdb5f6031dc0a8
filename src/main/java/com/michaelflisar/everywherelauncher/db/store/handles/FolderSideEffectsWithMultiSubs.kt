/*
 * Single shared instance of BaseSideEffectWithSub that pairs handle types with the sidebar store
 * and its types. It adds no body, so all behaviour comes from the base class.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.store.base.BaseSideEffectWithSub
import com.michaelflisar.everywherelauncher.db.store.sidebars.SidebarActions

internal object FolderSideEffectsWithMultiSubs : BaseSideEffectWithSub<IDBHandle, HandleState, HandleActions.Action, IDBSidebar, SidebarState, SidebarActions.Action, SidebarStore, HandleActionCompanion>()
