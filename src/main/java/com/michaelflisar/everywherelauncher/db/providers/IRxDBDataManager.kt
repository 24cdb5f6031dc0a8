/*
 * Declares the read side of the database layer. The observe methods return RxJava Observables, the
 * load methods return their values directly, and the package search returns a Single. It covers
 * handles, sidebars, sidebar items, folder items, app settings and package data. Item lists are
 * ordered by a sorter that the caller passes in. RxDBDataManagerProvider holds one implementation
 * of this interface.
 */
package com.michaelflisar.everywherelauncher.db.providers

import com.michaelflisar.everywherelauncher.db.comparators.SealedFolderSorter
import com.michaelflisar.everywherelauncher.db.comparators.SealedSidebarSorter
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.IItemWithParent
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppSetting
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBPackageData
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import io.reactivex.Observable
import io.reactivex.Single
import java.util.HashMap

interface IRxDBDataManager {

    // Query Handles
    fun observeHandles(once: Boolean = false): Observable<List<IDBHandle>>
    /**
     * Handles are addressed by a Long id. The once flag on the observe* methods defaults to
     * false.
     */
    fun loadHandle(id: Long): IDBHandle
    fun observeSingleHandle(id: Long, once: Boolean = false): Observable<IDBHandle>

    // Query Sidebars
    fun observeSidebars(once: Boolean = false): Observable<List<IDBSidebar>>
    fun observeSingleSidebar(id: Long, once: Boolean = false): Observable<IDBSidebar>
    fun observeSidebarsOfHandle(handleId: Long, once: Boolean = false): Observable<List<IDBSidebar>>
    fun loadSidebar(id: Long): IDBSidebar
    /**
     * The result is nullable, so callers must handle the case where no sidebar is found for the
     * given item.
     */
    fun findSidebar(item: IItemWithParent): IDBSidebar?

    // Query Sidebar Items
    fun observeSidebarItems(sidebar: IDBSidebar, sorter: SealedSidebarSorter, once: Boolean): Observable<List<ISidebarItem>>
    /**
     * Synchronous form of observeSidebarItems: returns the list directly, ordered by the sorter.
     */
    fun loadSidebarItems(sidebar: IDBSidebar, sorter: SealedSidebarSorter): List<ISidebarItem>
    fun loadSidebarItemsOfHandle(handleId: Long, sorter: SealedSidebarSorter): List<ISidebarItem>

    // Query Folders
    fun loadFolderItems(folder: IDBFolder, sorter: SealedFolderSorter): List<IFolderItem>
    /**
     * Takes the folder id where loadFolderItems takes an IDBFolder; both order by a
     * SealedFolderSorter.
     */
    fun loadFolderItemsById(folderId: Long, sorter: SealedFolderSorter): List<IFolderItem>
    fun loadFolder(id: Long): IDBFolder

    /**
     * The folder may be null here, unlike in loadFolderItems, and once has no default, so every
     * caller must pass it.
     */
    fun observeFolderItems(folder: IDBFolder?, sorter: SealedFolderSorter, once: Boolean): Observable<List<IFolderItem>>

    // Misc Query Methods
    fun observeAppSettings(type: AppSettingType, once: Boolean): Observable<List<IDBAppSetting>>
    /**
     * Emits a java.util.HashMap keyed by String rather than a read-only Kotlin Map.
     */
    fun observePackageData(once: Boolean): Observable<HashMap<String, IDBPackageData>>
    /**
     * Returns a Single: one list or an error rather than a stream, yet once must still be passed.
     */
    fun searchFolderOrSidebarItems(packageName: String, once: Boolean): Single<List<IFolderOrSidebarItem>>

    // Reload and Observe all data
    fun observeItems(once: Boolean = false): Observable<List<IFolderOrSidebarItem>>
    /**
     * Returns Unit, so it gives the caller no result or completion signal.
     */
    fun reloadAll()


}
