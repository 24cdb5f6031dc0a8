/*
 * Binds the side-effect base for items that have children to sidebars, with ISidebarItem as the
 * child type; SidebarActionCompanion uses it only for single delete, with ParentType.Sidebar.
 */
package com.michaelflisar.everywherelauncher.db.store.sidebars

import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.store.base.BaseSideEffectWithMultiSub
import com.michaelflisar.everywherelauncher.db.store.handles.SidebarState

internal object SidebarSideEffectsWithMultiSubs : BaseSideEffectWithMultiSub<IDBSidebar, SidebarState, SidebarActions.Action, ISidebarItem, SidebarActionCompanion>()
