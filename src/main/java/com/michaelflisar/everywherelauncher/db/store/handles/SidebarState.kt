/*
 * Immutable snapshot of the sidebar store: its load status, the current sidebar items, an optional
 * info text, and the ids and parent ids touched by the last change.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.store.base.BaseState

data class SidebarState(
    override val state: BaseState.State = BaseState.State.Unknown,
    override val items: List<IDBSidebar> = listOf(),
    val info: String? = null,
    override val changedIds: List<Long> = listOf(),
    val changedParentIds: List<Long> = listOf()
) : BaseState<IDBSidebar> {
    /**
     * Exposes info as the BaseState message; toString delegates to describe().
     */
    override val message: String?
        get() = info
    override fun toString() = describe()
}
