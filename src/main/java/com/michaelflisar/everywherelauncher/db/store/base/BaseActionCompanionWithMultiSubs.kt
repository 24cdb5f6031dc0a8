/*
 * Adds the list of child item classes, each an IDBBase with a parent, for stores whose items have
 * children of several classes.
 */
package com.michaelflisar.everywherelauncher.db.store.base

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.IItemWithParent

abstract class BaseActionCompanionWithMultiSubs<T : IDBBase, State : BaseState<T>, Action: BaseAction<T, State, Action>, S> : BaseActionCompanion<T, State, Action>() where S : IDBBase, S : IItemWithParent {
    abstract val subClasses : List<Class<out S>>
}
