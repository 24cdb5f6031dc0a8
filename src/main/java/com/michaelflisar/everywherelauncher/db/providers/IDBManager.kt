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

interface IDBManager {

    fun getDatabaseName(): String
    fun resetDatabase()

    /**
     * rowId may be null. The type, trigger and data mode are required up front.
     */
    fun createSidebar(rowId: Long?, type: SidebarType, handleTrigger: HandleTrigger, allAppsContactsMode: AllAppsContactsDataMode): IDBSidebar
    fun createCustomItem(id: Long, posX: Int, posY: Int, spanX: Int, spanY: Int, sortIndex: Int, parentId: Int, parentType: ParentType, action: IActionEnum, extra: String?, text: String, iconRes: Int?, iconName: String?): IDBCustomItem
    fun createApp(id: Long, posX: Int, posY: Int, spanX: Int, spanY: Int, sortIndex: Int, parentId: Int, parentType: ParentType, packageName: String?, className: String?, action: String?): IDBApp
    /**
     * Runs asynchronously and delivers its result through a Single. insertIntoDB decides whether
     * the result is also written to the database.
     */
    fun createAppNameAsync(packageName: String?, className: String?, insertIntoDB: Boolean): Single<AppNameData>
    fun createAppNameEntry(packageName: String?, className: String?, label: String?, createdAt: Long, modifiedAt: Long, created: Boolean): IDBAppName
    /**
     * Returns a nullable folder, so callers must check the result before using it.
     */
    fun createFolder(id: Long, posX: Int, posY: Int, spanX: Int, spanY: Int, sortIndex: Int, parentId: Int, title: String?, style: FolderStyle?, openPopupMode: FolderOpenPopupMode, hideOnClose: Boolean, snapX: Int, snapY: Int): IDBFolder?
    fun createWidget(id: Long, posX: Int, posY: Int, spanX: Int, spanY: Int, sortIndex: Int, parentId: Int, parentType: ParentType, config: String, widgetId: Int?, className: String?, type: WidgetItemType): IDBWidget
    fun createAppSetting(name: String?, type: AppSettingType, value: Boolean): IDBAppSetting
    /**
     * Accepts a nullable list whose entries may themselves be null, so implementations must handle
     * both.
     */
    fun createHandle(handleParents: List<IDBHandle?>?, position: Boolean?): IDBHandle
    /**
     * Every placement field is nullable, and the result may be null, while bitmap and
     * originalIconResource are required.
     */
    fun createShortcut(rowId: Long?, posX: Int?, posY: Int?, spanX: Int?, spanY: Int?, sortIndex: Int?, parentId: Int?, parentType: ParentType, packageName: String?, label: String?, intent: Intent?, bitmap: Bitmap, originalIconResource: Intent.ShortcutIconResource): IDBShortcut?
}
