/*
 * Builds a side effect for stores whose items have children of several classes. For each delete
 * action it deletes the matching children of every class in companion.subClasses within one
 * transaction named after the store, then emits follow-up actions. The returned function takes the
 * action stream and a state getter; the state is read only after all children are handled. Only
 * the children are deleted here.
 */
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
     * concatMap handles each delete to the end before the next starts, so two deletes never share
     * a transaction. An action whose item is null throws, which ends the stream with an error.
     */
    fun <A : Action> deleteSideEffect(companion: CompanionWithMultiSubs, clazz: Class<A>, parentType: ParentType): (Observable<Action>, () -> State) -> Observable<out Action> = { actions, state ->
        actions.ofType(clazz)
            .concatMap { action ->
                val item = action.item
                        ?: throw  RuntimeException("Item darf nicht NULL sein!")
                // Wrapping the class list in one Single starts the transaction once, on the single
                // scheduler, before any child list is loaded. Each class then keeps the children
                // whose parentType equals the given type and whose parentId equals the deleted
                // item's id. Example: a parent with id 5 and two child classes gives two loads and
                // one delete action per child with parentId 5.
                Observable.fromIterable(companion.subClasses)
                    .toList()
                    .observeOn(RxDefinitions.singleScheduler)
                    .compose(RxDBUtils.beginTransactionSingle(companion.name))
                    .toObservable()
                    .flatMapIterable { it }
                    .flatMapSingle { c -> RxDBDataManagerImpl.getManagerForClass(c).observeListOnce()
                        .flatMapIterable { it }
                        .filter { it.parentType == parentType && it.parentId == item.id }
                        .map { subItem -> RxDBDataManagerImpl.applyAction(RxDBDataManagerImpl.createDeleteAction(subItem)) }
                        .toList()
                        .observeOn(RxDefinitions.singleScheduler)
                        .map { list ->
                            if (L.e(SetupProvider.instance.transactionStoreName()).b() && Timber.treeCount() > 0) {
                                // Written only if the L check on the transaction store name passes
                                // and Timber has at least one tree planted.
                                Timber.d("DELETE " + companion.name + " - " + Thread.currentThread())
                            }
                            // Runs once per child class with the parent item, even when no child
                            // matched: twice in the example.
                            DBManagerImpl.notifyModelChanged(item)
                            list
                        }
                    }
                    .toList()
                    .map {
                        // Reads the current state only after every child class has been processed.
                        state().items
                    }
                    .observeOn(RxDefinitions.singleScheduler)
                    .compose(RxDBUtils.endTransactionSingle(companion.name))
                    .flatMapObservable {
                        // Emitted in this order after the transaction ends. DataLoaded lists only
                        // the parent id as changed, for example listOf(5).
                        Observable.fromArray(companion.createAction(BaseAction.Type.UpdateIndizes), companion.createAction(BaseAction.Type.Persist), companion.createAction(BaseAction.Type.DataLoaded, changedIds = listOf(item.id)))
                    }
            }
    }
}
