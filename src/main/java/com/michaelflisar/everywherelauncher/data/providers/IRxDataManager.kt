/*
 * Contract for the component that loads and holds ILoadedPhoneData. Callers can load it through a
 * callback or observe it as an Observable. They can trigger a reload scoped by a ReloadSetting,
 * and read sidebar items and recent apps for a mode. They can also add or remove an app by package
 * name, and each of these calls returns the resulting ILoadedPhoneData.
 */
package com.michaelflisar.everywherelauncher.data.providers

import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData
import com.michaelflisar.everywherelauncher.data.classes.RecentApp
import com.michaelflisar.everywherelauncher.data.enums.ReloadSetting
import com.michaelflisar.everywherelauncher.db.enums.RecentAppsMode
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import io.reactivex.Observable
import io.reactivex.functions.Consumer

interface IRxDataManager {
    val isLoaded: Boolean
    fun loadPhoneData(parent: Any, initial: Boolean, onSuccess: Consumer<ILoadedPhoneData>)
    fun getSidebarItems(): List<ISidebarItem>
    fun getRecentApps(recentAppsMode: RecentAppsMode): List<RecentApp>
    fun observePhoneData(initial: Boolean): Observable<ILoadedPhoneData>
    fun observeReload(reloadSetting: ReloadSetting): Observable<ILoadedPhoneData>
    fun add(appPackageName: String): ILoadedPhoneData
    fun remove(appPackageName: String): ILoadedPhoneData
}
