/*
 * Binds the generic BaseSideEffect to widget types, so that WidgetActionCompanion's effects are
 * built from one widget-typed object.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.store.base.BaseSideEffect
import com.michaelflisar.everywherelauncher.db.store.handles.WidgetState

object WidgetSideEffects : BaseSideEffect<IDBWidget, WidgetState, WidgetActions.Action, WidgetActionCompanion>()
