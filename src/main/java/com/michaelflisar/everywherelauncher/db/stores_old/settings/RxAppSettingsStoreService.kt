/*
 * Caches app setting records from the database and lets callers watch only the settings of one
 * AppSettingType.
 */
package com.michaelflisar.everywherelauncher.db.stores_old.settings

import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppSetting
import com.michaelflisar.everywherelauncher.db.stores_old.RxBaseDBStoreService
import io.reactivex.Observable
import io.reactivex.Single

class RxAppSettingsStoreService : RxBaseDBStoreService<IDBAppSetting>("AppSettings") {

    override fun loadData(): Single<List<IDBAppSetting>> {
        return Single.fromCallable<List<IDBAppSetting>> { DBManagerImpl.getAllAppSettings() }
    }

    /**
     * Each list emitted by observe is filtered to items of the given type, keeping store order. If
     * nothing matches, an empty list is emitted. refresh is passed straight to observe.
     */
    fun observeWhere(type: AppSettingType, refresh: Boolean) =
            observe(refresh)
                    .flatMapSingle { settings ->
                        Observable.fromIterable(settings)
                                .filter { it.type == type }
                                .toList()
                    }
}
