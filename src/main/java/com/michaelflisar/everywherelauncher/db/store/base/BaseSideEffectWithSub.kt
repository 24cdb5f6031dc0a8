/*
 * Builds a side effect that, for each action of a given class, dispatches a sub action for every
 * child of that action's item and then triggers follow-up actions for the parent store. Actions
 * are handled one at a time through concatMap. For each one, the sub cache is read once inside a
 * named transaction and a sub action is dispatched per matching child. The model change is then
 * notified, and the transaction ends with the current item list. Finally, UpdateIndizes, Persist
 * and DataLoaded actions are emitted.
 */
package com.michaelflisar.everywherelauncher.db.store.base

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUtils
import com.michaelflisar.everywherelauncher.db.interfaces.IItemWithParent
import com.michaelflisar.everywherelauncher.rx.RxDefinitions
import com.michaelflisar.lumberjack.L
import io.reactivex.Observable
import timber.log.Timber

abstract class BaseSideEffectWithSub<
        T : IDBBase,
        State : BaseState<T>,
        Action : BaseAction<T, State, Action>,
        S, SubState : BaseState<S>,
        SubAction : BaseAction<S, SubState, SubAction>,
        SubStore: BaseStore<S, SubState, SubAction>,
        CompanionWithSub: BaseActionCompanionWithSub<T, State, Action, S, SubState, SubAction, SubStore>>
        where S: IDBBase, S: IItemWithParent {

    /**
     * Returns the function shape reduxStore takes as a side effect: the action stream plus a
     * getter for the current state.
     */
    fun <A : Action> DeleteSideEffectWithSubs(companion: CompanionWithSub, clazz: Class<A>): (Observable<Action>, () -> State) -> Observable<out Action> {
        return { actions, state ->
            actions.ofType(clazz)
                .concatMap { action ->
                    val itemToDelete = action.item
                    // A null item is raised as an error on the stream rather than skipped.
                    if (itemToDelete == null)
                        throw RuntimeException("Item darf nicht NULL sein!")

                    // Step 1: alle Kinder über den cacheManager lesen und neue Actions mit droppen
                    companion.getSubCacheManager()
                        .observeListOnce()
                        .observeOn(RxDefinitions.singleScheduler)
                        .compose(RxDBUtils.beginTransaction<List<S>>(companion.name))
                        .flatMapIterable {
                            it
                        }
                        .filter {
                            // Keeps only direct children: deleting item 5 selects the sub items
                            // whose parentId is 5.
                            it.parentId == itemToDelete.id
                        }
                        .map {
                            // toList still emits when no child matches, so the later steps also
                            // run for items without children.
                            companion.getSubCacheManager().dispatch(companion.createSubAction(it))
                        }
                        .toList()
                        .observeOn(RxDefinitions.singleScheduler)
                        // Step 2: Item lokal droppen
                        .map {
                            if (L.e(SetupProvider.instance.transactionStoreName()).b() && Timber.treeCount() > 0)
                                Timber.d("DELETE ${companion.name} - ${Thread.currentThread()}")
                            DBManagerImpl.notifyModelChanged(itemToDelete)
                            // The state getter is read here, after the children were dispatched,
                            // and its items are passed on to end the transaction.
                            state.invoke().items
                        }
                        .observeOn(RxDefinitions.singleScheduler)
                        // Step 3: und zum Schluss noch alle Editierungen auslösen
                        .compose(RxDBUtils.endTransactionSingle<List<T>>(companion.name))
                        // 3. use the companion to create complex actions
                        .flatMapObservable {
                            // These are emitted in this order, and DataLoaded carries the deleted
                            // id so per-item observers in observeSingle see the change.
                            Observable.fromArray(
                                // - Indizes anpassen
                                companion.createAction(BaseAction.Type.UpdateIndizes),
                                // - Speichern
                                companion.createAction(BaseAction.Type.Persist),
                                // - DataLoaded
                                companion.createAction(BaseAction.Type.DataLoaded, changedIds = listOf(itemToDelete.id))
                            )
                        }
                }
        }
    }

}
