/*
 * Caches app name records from the database and resolves the name data for a package and label
 * pair. A lookup checks the current cached list first. When there is no match, it builds the data
 * with AppNameUtil and adds any database record it produces to the store. deleteAll reports every
 * cached record as changed and empties the store inside a named transaction.
 */
package com.michaelflisar.everywherelauncher.db.stores_old.settings

import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUtils
import com.michaelflisar.everywherelauncher.db.classes.AppNameData
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppName
import com.michaelflisar.everywherelauncher.db.stores_old.RxBaseDBStoreService
import com.michaelflisar.everywherelauncher.db.utils.AppNameUtil
import io.reactivex.Single

class RxAppNamesStoreService : RxBaseDBStoreService<IDBAppName>("AppNames") {

    override fun loadData(): Single<List<IDBAppName>> {
        return Single.fromCallable<List<IDBAppName>> { DBManagerImpl.getAllAppNames() }
    }

    /**
     * Matching needs both packageName and activityName equal to label, so a null label only
     * matches records whose activityName is null. singleOrError fails the result if the
     * first-emission stream completes empty.
     */
    fun loadName(packageName: String, label: String?, createIfMissing: Boolean): Single<AppNameData> {
        return observeFirst()
                .flatMapSingle { appNames ->
                    val appName = appNames.firstOrNull() {
                        it.packageName == packageName && it.activityName == label
                    }
                    if (appName != null) {
                        // On a cache hit both dates are forced non-null, so a cached record
                        // missing either one fails the Single.
                        Single.just(AppNameData(
                                appName,
                                appName.appName,
                                null,
                                appName.installationDate!!,
                                appName.updateDate!!
                        ))
                    } else {
                        // App Name ist noch nicht im Cache
                        val data = AppNameUtil.createAppName(packageName, label, createIfMissing)
                        val dbAppName = data.dbAppName
                        // A new record is added to the store first, and data is emitted only after
                        // that add completes. Without a record, data is returned and nothing is
                        // stored.
                        if (dbAppName != null) {
                            observeAddItem(dbAppName)
                                    .map { data }
                        } else {
                            Single.just(data)
                        }
                    }
                }.singleOrError()
    }

    /**
     * With an empty cache, flatMapIterable emits nothing and toList yields an empty list, so the
     * store is still replaced with an empty list.
     */
    fun deleteAll() = observeFirst()
            .compose(RxDBUtils.beginTransaction("DeleteAll-$name"))
            .flatMapIterable<IDBAppName> { it }
            .map { item ->
                DBManagerImpl.notifyModelChanged(item)
                item
            }
            .toList()
            .flatMap { dataDummy -> observeReplaceData(ArrayList()) }
            .compose(RxDBUtils.endTransactionSingle<List<IDBAppName>>("DeleteAll-$name"))
}
