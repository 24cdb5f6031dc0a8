/*
 * Binds the generic BaseSideEffect to custom items, their state, actions and companion, so
 * CustomItemActionCompanion can build its side effects here.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.store.base.BaseSideEffect
import com.michaelflisar.everywherelauncher.db.store.handles.CustomItemState

object CustomItemSideEffects : BaseSideEffect<IDBCustomItem, CustomItemState, CustomItemActions.Action, CustomItemActionCompanion>()
