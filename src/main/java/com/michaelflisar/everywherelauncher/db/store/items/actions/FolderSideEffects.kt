/*
 * Gives the base side-effect helpers concrete types for folders, their state, folder actions and
 * FolderActionCompanion.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.store.base.BaseSideEffect
import com.michaelflisar.everywherelauncher.db.store.handles.FolderState

object FolderSideEffects : BaseSideEffect<IDBFolder, FolderState, FolderActions.Action, FolderActionCompanion>()
