package com.michaelflisar.everywherelauncher.db.providers

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppSetting
import io.reactivex.Single

/**
 * Write side of the database, registered through RxDBUpdateManagerProvider.
 */
interface IRxDBUpdateManager {

    fun <T : IDBBase>insertItem(item: T)

    /**
     * context is optional and defaults to null.
     */
    fun <T : IDBBase>updateItem(item: T, persist : Boolean, context : String? = null)

    fun updateRecentApp(packageName: String, activityName: String?)
    fun <T : IDBBase>updateItems(items: List<T>, persist : Boolean)

    fun <T : IDBBase>deleteItem(item: T)
    fun deleteById(id: Long)
    fun deleteItems(vararg items: IFolderOrSidebarItem)


    /**
     * The created item is delivered through a Single. parent and trigger must both be given.
     */
    fun <T : IDBBase>observeCreateCopy(item: T, parent: IDBBase?, trigger: HandleTrigger?): Single<T>

    fun updateAppSettings(settingsToDelete: List<IDBAppSetting>, settingsToCreate: List<IDBAppSetting>)

    fun updateSidebar(id: Long)

    /**
     * A setting of the handle (-1L: of all handles) or of the sidebar (-1L: of all sidebars)
     * changed; the views are updated, persist also writes the row.
     */
    fun updateHandleFlag(id: Long, persist: Boolean)
    fun updateSidebarFlag(id: Long, persist: Boolean)
    fun resetKnownAppNames(): Single<List<IDBBase>>
}
