/*
 * Shortcut-specific instance of the generic side-effect base, typed by IDBShortcut, ShortcutState,
 * the shortcut actions and ShortcutActionCompanion. It adds no members.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.store.base.BaseSideEffect
import com.michaelflisar.everywherelauncher.db.store.handles.ShortcutState

object ShortcutSideEffects : BaseSideEffect<IDBShortcut, ShortcutState, ShortcutActions.Action, ShortcutActionCompanion>()
