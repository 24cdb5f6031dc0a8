package com.michaelflisar.everywherelauncher.data.providers

import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData
import com.michaelflisar.everywherelauncher.data.classes.RecentApp
import com.michaelflisar.everywherelauncher.data.enums.ReloadSetting
import com.michaelflisar.everywherelauncher.db.enums.RecentAppsMode
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import io.reactivex.Observable
import io.reactivex.functions.Consumer

interface IRxDataManager {
    fun isLoaded(): Boolean
    /**
     * tag and callback are both nullable, and the callback may receive null.
     */
    fun loadPhoneData(tag: Any?, contacts: Boolean, callback: Consumer<ILoadedPhoneData?>?)
    fun getSidebarItems(): List<ISidebarItem?>?
    fun getRecentApps(mode: RecentAppsMode): List<RecentApp?>?
    fun observePhoneData(loadContacts: Boolean): Observable<ILoadedPhoneData?>
    /**
     * Unlike observePhoneData, the returned Observable itself may be null.
     */
    fun observeReload(setting: ReloadSetting): Observable<ILoadedPhoneData?>?
    fun getPhoneData(iconPackName: String): ILoadedPhoneData
    fun remove(tag: String): ILoadedPhoneData
}
