/*
 * Sets up a BaseStore for widgets named "WidgetStore", using WidgetActionCompanion.sideEffects, an
 * empty WidgetState and the StartLoadingData action.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.store.base.BaseStore
import com.michaelflisar.everywherelauncher.db.store.items.actions.WidgetActionCompanion
import com.michaelflisar.everywherelauncher.db.store.items.actions.WidgetActions

class WidgetStore : BaseStore<IDBWidget, WidgetState, WidgetActions.Action>(
    "WidgetStore",
    WidgetActionCompanion.sideEffects,
    WidgetState(),
    WidgetActions.StartLoadingData
)
