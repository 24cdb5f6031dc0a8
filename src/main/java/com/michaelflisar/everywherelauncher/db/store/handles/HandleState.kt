/*
 * Holds an immutable snapshot of the handle store: the load state, the handle list, an optional
 * info text exposed as message, and the changed ids. Every field has a default, so HandleState()
 * is the empty starting state.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.store.base.BaseState

data class HandleState(
        override val state: BaseState.State = BaseState.State.Unknown,
        override val items: List<IDBHandle> = emptyList(),
        val info: String? = null,
        override val changedIds: List<Long> = emptyList()
) : BaseState<IDBHandle> {
    override val message: String?
        get() = info

    override fun toString() = describe()
}
