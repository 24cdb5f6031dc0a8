/*
 * Declares the database entry point: its name, a full reset, and factories for each stored model
 * type. Most item factories share a parentId plus posX, posY, x, y, spanX and spanY block.
 * createShortcut makes all of these nullable, while createSidebar makes only parentId nullable.
 * createAppNameAsync is the one asynchronous method, returning an RxJava Single.
 */
package com.michaelflisar.everywherelauncher.db.providers

import android.content.Intent
import android.graphics.Bitmap
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.db.classes.AppNameData
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType
import com.michaelflisar.everywherelauncher.db.enums.FolderOpenPopupMode
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.enums.WidgetItemType
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppName
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppSetting
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import io.reactivex.Single

/**
 * Reached through DBManagerProvider.instance.
 */
interface IDBManager {

    val databaseName: String
    fun resetDatabase()

    /**
     * The create... functions build a new model with global id -1 (persist() then draws the next
     * global id); nothing is written here, except where a persist flag asks for it.
     */
    fun createSidebar(parentId: Long?, type: SidebarType, trigger: HandleTrigger, dataMode: AllAppsContactsDataMode): IDBSidebar
    /**
     * subtitle, customText and customIconRes are nullable, while name is required.
     */
    fun createCustomItem(parentId: Long, posX: Int, posY: Int, x: Int, y: Int, spanX: Int, spanY: Int, parentType: ParentType, itemType: IActionEnum, subtitle: String?, customText: String?, customIconRes: Int?, name: String): IDBCustomItem
    /**
     * activityName may be null, as in createAppNameAsync and createAppNameEntry; parentType goes
     * with parentId.
     */
    fun createApp(parentId: Long, posX: Int, posY: Int, x: Int, y: Int, spanX: Int, spanY: Int, parentType: ParentType, packageName: String, activityName: String?, name: String): IDBApp
    /**
     * Unlike IAppNameUtil.createAppName, whose result is nullable, this wraps a non-null
     * AppNameData in a Single.
     */
    fun createAppNameAsync(packageName: String, activityName: String?, notify: Boolean): Single<AppNameData>
    /**
     * Installation and update dates are passed in as Long values; persist decides whether the
     * entry is also written.
     */
    fun createAppNameEntry(packageName: String, activityName: String?, name: String, installationDate: Long, updateDate: Long, persist: Boolean): IDBAppName
    /**
     * Takes no parentType, unlike createApp and createWidget, but adds rowCount and columnCount
     * for the folder's grid.
     */
    fun createFolder(parentId: Long, posX: Int, posY: Int, x: Int, y: Int, spanX: Int, spanY: Int, name: String, displayType: FolderStyle, openPopupMode: FolderOpenPopupMode, popupEnabled: Boolean, rowCount: Int, columnCount: Int): IDBFolder
    /**
     * appWidgetId is nullable, matching IDBWidget.appWidgetId.
     */
    fun createWidget(parentId: Long, posX: Int, posY: Int, x: Int, y: Int, spanX: Int, spanY: Int, parentType: ParentType, packageName: String, appWidgetId: Int?, name: String, type: WidgetItemType): IDBWidget
    /**
     * Has no parent or position, unlike the item factories; it is keyed only by package name and
     * type.
     */
    fun createAppSetting(packageName: String, type: AppSettingType, persist: Boolean): IDBAppSetting
    /**
     * Finds a free place for a new handle beside the existing ones; null if none is left.
     */
    fun createHandle(handles: List<IDBHandle>, leftOrRight: Boolean?): IDBHandle?
    fun createShortcut(parentId: Long?, posX: Int?, posY: Int?, x: Int?, y: Int?, spanX: Int?, spanY: Int?, parentType: ParentType, packageName: String, name: String, intentShortcut: Intent, bitmap: Bitmap?, resource: Intent.ShortcutIconResource?): IDBShortcut
}
