package com.michaelflisar.everywherelauncher.db.store.base

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUtils
import com.michaelflisar.everywherelauncher.db.interfaces.IItemWithParent
import com.michaelflisar.everywherelauncher.rx.RxDefinitions
import com.michaelflisar.lumberjack.L
import io.reactivex.Observable
import timber.log.Timber

abstract class BaseSideEffectWithMultiSub<T : IDBBase, State : BaseState<T>, Action : BaseAction<T, State, Action>, S,
    CompanionWithMultiSubs : BaseActionCompanionWithMultiSubs<T, State, Action, S>> where S : IDBBase, S : IItemWithParent {

    /**
     * For each action of clazz, deletes every child of the action's item across
     * companion.subClasses. A null action item throws a RuntimeException.
     */
    fun DeleteSideEffectWithMultiSubs(companion: CompanionWithMultiSubs, clazz: Class<Action>, parentType: ParentType): (Observable<Action>, () -> State) -> Observable<out Action> = { actions, state ->
        actions.Q(clazz)
            .g0 { action ->
                val item = action.item
                        ?: throw  RuntimeException("Item darf nicht NULL sein!")
                // beginTransactionSingle and endTransactionSingle, both named after
                // companion.name, bracket all child deletes.
                Observable.fromIterable(companion.subClasses)
                    .toList()
                    .t(RxDefinitions.singleScheduler)
                    .h(RxDBUtils.beginTransactionSingle(companion.name))
                    .B()
                    .F { it }
                    .G { c -> RxDBDataManagerImpl.getManagerForClass(c).observeListOnce()
                        .F { it }
                        .A { it.parentType == parentType && it.parentId == item.id }
                        .M { subItem -> RxDBDataManagerImpl.applyAction(RxDBDataManagerImpl.createDeleteAction(subItem)) }
                        .toList()
                        .t(RxDefinitions.singleScheduler)
                        .s { list ->
                            if (L.e(SetupProvider.instance.dbLogging).b() && Timber.treeCount() > 0) {
                                Timber.d("DELETE " + companion.name + " - " + Thread.currentThread())
                            }
                            // Runs once per child class after that class's deletes, always with
                            // the parent item.
                            DBManagerImpl.notifyModelChanged(item)
                            list
                        }
                    }
                    .toList()
                    .s {
                        // State items are read only after every child class has been processed.
                        state().items
                    }
                    .t(RxDefinitions.singleScheduler)
                    .h(RxDBUtils.endTransactionSingle(companion.name))
                    .p {
                        // Emits three follow-up actions in a fixed order: UpdateIndizes, Persist,
                        // then DataLoaded carrying the deleted parent's id.
                        Observable.fromArray(companion.getAction(BaseAction.Type.UpdateIndizes), companion.getAction(BaseAction.Type.Persist), companion.getAction(BaseAction.Type.DataLoaded, ids = listOf(item.id)))
                    }
            }
    }
}
