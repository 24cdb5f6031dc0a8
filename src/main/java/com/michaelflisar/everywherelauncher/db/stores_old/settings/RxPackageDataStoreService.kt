/*
 * Caches package data records from the database. observeMap re-emits each store list as a map
 * keyed by package name. deleteAll reports every cached record as changed and then empties the
 * store inside a transaction named "DeleteAll-PackageData".
 */
package com.michaelflisar.everywherelauncher.db.stores_old.settings

import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUtils
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBPackageData
import com.michaelflisar.everywherelauncher.db.stores_old.RxBaseDBStoreService
import io.reactivex.Single

class RxPackageDataStoreService : RxBaseDBStoreService<IDBPackageData>("PackageData") {

    override fun loadData(): Single<List<IDBPackageData>> {
        return Single.fromCallable<List<IDBPackageData>> { DBManagerImpl.allPackageDataSpecs }
    }

    fun observeMap(refresh: Boolean) = observe(refresh)
            .flatMapSingle { list ->
                Single.just(list)
                        .map {
                            // A new map is built for every emission. Later items overwrite earlier
                            // ones with the same packageName, e.g. [A("x"), B("x")] gives {x: B].
                            // A null packageName fails that emission.
                            val map = HashMap<String, IDBPackageData>()
                            for (item in it) {
                                map[item.packageName!!] = item
                            }
                            map
                        }
            }

    /**
     * The empty list given to observeReplaceData is what the Single emits, after each cached item
     * was reported as changed.
     */
    fun deleteAll() = observeFirst()
            .compose(RxDBUtils.beginTransaction("DeleteAll-$name"))
            .flatMapIterable<IDBPackageData> { it }
            .map { item ->
                DBManagerImpl.notifyModelChanged(item)
                item
            }
            .toList()
            .flatMap { dataDummy -> observeReplaceData(ArrayList()) }
            .compose(RxDBUtils.endTransactionSingle<List<IDBPackageData>>("DeleteAll-$name"))
}
