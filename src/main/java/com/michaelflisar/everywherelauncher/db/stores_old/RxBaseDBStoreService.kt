/*
 * Keeps an in-memory store of database items, fills it once and writes single items back through
 * DBManagerImpl. Building an instance starts loadData on a background thread, and the loaded list
 * is published to the store when it arrives. Items are matched by id alone. Saving persists new
 * items or updates existing ones. Deleting rejects items that have a parent and otherwise only
 * reports the item as changed.
 */
package com.michaelflisar.everywherelauncher.db.stores_old

import android.annotation.SuppressLint
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.interfaces.IItemWithParent
import com.michaelflisar.everywherelauncher.rx.RxStoreService
import com.michaelflisar.everywherelauncher.rx.RxTransformers
import com.michaelflisar.lumberjack.L
import io.reactivex.Scheduler
import io.reactivex.Single

@SuppressLint("CheckResult")
abstract class RxBaseDBStoreService<T : IDBBase>(name: String, list: List<T>? = null) : RxStoreService<T>(name, list) {

    init {
        // Loading begins as soon as an instance is built, so subscribers see the database list
        // only once this Single succeeds.
        loadData()
                .compose(RxTransformers.onBackgroundThreadSingle())
                .subscribe({
                    store.publish(it)
                }, {
                    // the message is only logged if the database debug setting is enabled
                    if (SetupProvider.instance.debugMode()) L.e { "$name: Fehler beim Laden der Daten!" }
                    // The throwable is logged at debug level every time, whatever the debug
                    // setting.
                    L.d(it)
                })
    }

    abstract fun loadData(): Single<List<T>>

    /**
     * Two instances with the same id count as one item even if their other fields differ.
     */
    protected override fun isSameItem(item1: T, item2: T) = item1.id == item2.id

    protected override fun saveItemSingle(item: T, isNew: Boolean, databaseActionSchedular: Scheduler): Single<T> {
        // The persist or update call runs only when the returned Single is subscribed, and the
        // same item instance is emitted afterwards.
        return Single.fromCallable {
            if (isNew)
                DBManagerImpl.persist(item)
            else
                DBManagerImpl.update(item)
            item
        }
    }

    protected override fun deleteItemSingle(item: T, databaseActionSchedular: Scheduler): Single<T> {
        // This check runs when the method is called, before any subscription, so the exception is
        // thrown directly instead of being emitted by the Single.
        if (item is IItemWithParent) {
            throw TypeNotHandledException(item)
        }
        return Single.fromCallable {
            DBManagerImpl.notifyModelChanged(item)
            item
        }
    }
}
