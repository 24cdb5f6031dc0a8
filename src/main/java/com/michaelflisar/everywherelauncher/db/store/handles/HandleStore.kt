/*
 * Defines the store for handles. It starts from an empty HandleState, runs the side effects from
 * HandleActionCompanion, and is passed StartLoadingData as its action.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.store.base.BaseStore

class HandleStore : BaseStore<IDBHandle, HandleState, HandleActions.Action>(
        name = "HandleStore",
        sideEffects = HandleActionCompanion.getSideEffects(),
        defaultState = HandleState(),
        action = HandleActions.StartLoadingData
)
