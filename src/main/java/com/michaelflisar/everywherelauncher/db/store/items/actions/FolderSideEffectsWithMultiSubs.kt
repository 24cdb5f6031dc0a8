/*
 * Fixes the multi-sub side-effect base to folders and IFolderItem children. The companion uses it
 * only for deleting a single folder.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.store.base.BaseSideEffectWithMultiSub
import com.michaelflisar.everywherelauncher.db.store.handles.FolderState

object FolderSideEffectsWithMultiSubs : BaseSideEffectWithMultiSub<IDBFolder, FolderState, FolderActions.Action, IFolderItem, FolderActionCompanion>()
