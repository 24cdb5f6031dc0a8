/*
 * Binds the generic BaseSideEffect to IDBApp, AppState and AppActions.Action, so each
 * AppActionCompanion effect is typed for apps.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.store.base.BaseSideEffect
import com.michaelflisar.everywherelauncher.db.store.handles.AppState

object AppSideEffects : BaseSideEffect<IDBApp, AppState, AppActions.Action, AppActionCompanion>()
