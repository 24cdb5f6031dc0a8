/*
 * Immutable snapshot of the app store. Its defaults form an empty Unknown state, and message and
 * toString are answered from info and describe().
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.store.base.BaseState

data class AppState(
        override val state: BaseState.State = BaseState.State.Unknown,
        override val items: List<IDBApp> = emptyList(),
        val info: String? = null,
        override val changedIds: List<Long> = emptyList(),
        val changedParentIds: List<Long> = emptyList()) : BaseState<IDBApp> {
    override val message: String?
        get() = info
    override fun toString(): String {
        return describe()
    }
}
