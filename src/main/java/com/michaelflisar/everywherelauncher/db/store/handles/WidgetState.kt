/*
 * Immutable snapshot of the widget store: its load status, the current widget items, an optional
 * info text, and the ids and parent ids touched by the last change.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.store.base.BaseState

data class WidgetState(
    override val state: BaseState.State = BaseState.State.Unknown,
    override val items: List<IDBWidget> = listOf(),
    val info: String? = null,
    override val changedIds: List<Long> = listOf(),
    val changedParentIds: List<Long> = listOf(),
) : BaseState<IDBWidget> {
    /**
     * Exposes info as the BaseState message; toString delegates to describe().
     */
    override val message: String?
        get() = info
    override fun toString() = describe()
}
