/*
 * Defines the store for shortcuts, built like HandleStore: it starts from an empty ShortcutState,
 * takes its side effects from ShortcutActionCompanion.sideEffects, and is passed StartLoadingData
 * as its action. The store lives in the handles package, while its actions come from the items
 * package.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.store.base.BaseStore
import com.michaelflisar.everywherelauncher.db.store.items.actions.ShortcutActionCompanion
import com.michaelflisar.everywherelauncher.db.store.items.actions.ShortcutActions

class ShortcutStore : BaseStore<IDBShortcut, ShortcutState, ShortcutActions.Action>(
        name = "ShortcutStore",
        sideEffects = ShortcutActionCompanion.sideEffects,
        defaultState = ShortcutState(),
        action = ShortcutActions.StartLoadingData
)
