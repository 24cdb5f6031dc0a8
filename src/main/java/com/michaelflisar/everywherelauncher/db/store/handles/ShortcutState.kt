/*
 * Has the same shape as HandleState but holds shortcuts, keeping changedParentIds alongside
 * changedIds. The message property returns the info text, and toString delegates to describe. With
 * every field defaulted, ShortcutState() is empty.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.store.base.BaseState

data class ShortcutState(
        override val state: BaseState.State = BaseState.State.Unknown,
        override val items: List<IDBShortcut> = emptyList(),
        val info: String? = null,
        override val changedIds: List<Long> = emptyList(),
        val changedParentIds: List<Long> = emptyList()
) : BaseState<IDBShortcut> {
    override val message: String?
        get() = info
    override fun toString() = describe()
}
