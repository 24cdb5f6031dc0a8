/*
 * Immutable snapshot of the custom item store. With no arguments it is an Unknown state with no
 * items, no info and no changed ids.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.store.base.BaseState

data class CustomItemState(
        override val state: BaseState.State = BaseState.State.Unknown,
        override val items: List<IDBCustomItem> = emptyList(),
        val info: String? = null,
        override val changedIds: List<Long> = emptyList(),
        val changedParentIds: List<Long> = emptyList()) : BaseState<IDBCustomItem> {
    /**
     * Maps BaseState's message onto the optional info text, so a null info gives a null message.
     */
    override val message: String?
        get() = info
    override fun toString(): String {
        return describe()
    }
}
