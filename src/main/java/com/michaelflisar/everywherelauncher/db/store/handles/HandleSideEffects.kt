/*
 * Binds the shared side effect base to handle items, state, actions and HandleActionCompanion,
 * adding no members of its own.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.store.base.BaseSideEffect

internal object HandleSideEffects : BaseSideEffect<IDBHandle, HandleState, HandleActions.Action, HandleActionCompanion>()
