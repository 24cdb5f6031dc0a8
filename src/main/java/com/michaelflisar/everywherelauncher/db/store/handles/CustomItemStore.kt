/*
 * Binds BaseStore to custom items. It hands over a name, CustomItemActionCompanion's side effects,
 * an empty CustomItemState and the StartLoadingData action, and the class adds no members of its
 * own.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.store.base.BaseStore
import com.michaelflisar.everywherelauncher.db.store.items.actions.CustomItemActionCompanion
import com.michaelflisar.everywherelauncher.db.store.items.actions.CustomItemActions

class CustomItemStore : BaseStore<IDBCustomItem, CustomItemState, CustomItemActions.Action>(
        "CustomItemStore",
        CustomItemActionCompanion.sideEffects,
        CustomItemState(),
        CustomItemActions.StartLoadingData
)
