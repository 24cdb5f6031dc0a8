/*
 * Binds BaseStore to folders. It supplies a name, FolderActionCompanion's side effects, a default
 * FolderState and the StartLoadingData action, and declares nothing else.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.store.base.BaseStore
import com.michaelflisar.everywherelauncher.db.store.items.actions.FolderActionCompanion
import com.michaelflisar.everywherelauncher.db.store.items.actions.FolderActions

class FolderStore : BaseStore<IDBFolder, FolderState, FolderActions.Action>(
        "FolderStore",
        FolderActionCompanion.sideEffects,
        FolderState(),
        FolderActions.StartLoadingData
)
