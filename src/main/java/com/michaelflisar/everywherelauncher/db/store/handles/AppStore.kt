/*
 * Binds BaseStore to app items. It passes a name, AppActionCompanion's side effects, a default
 * AppState and the StartLoadingData action to the BaseStore constructor.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.store.base.BaseStore
import com.michaelflisar.everywherelauncher.db.store.items.actions.AppActionCompanion
import com.michaelflisar.everywherelauncher.db.store.items.actions.AppActions

class AppStore : BaseStore<IDBApp, AppState, AppActions.Action>(
        "AppStore",
        AppActionCompanion.sideEffects,
        AppState(),
        AppActions.StartLoadingData
)
