package com.michaelflisar.everywherelauncher.item.providers

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.core.interfaces.IPosData
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.ActionSetupData
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact
import com.michaelflisar.everywherelauncher.db.enums.ContactDefaultAction
import com.michaelflisar.everywherelauncher.db.enums.ContactSwipeAction
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.item.classes.PosCalcData
import com.michaelflisar.everywherelauncher.item.classes.UpdatedData
import com.michaelflisar.everywherelauncher.item.interfaces.IItemClickHandler
import com.michaelflisar.everywherelauncher.item.interfaces.IItemSetupParent

/**
 * This is the entry point for item clicks, setup and creation, reached through
 * ItemManagerProvider.
 */
interface IItemManager {
    /**
     * view and clickHandler may be null; the returned ClickEvent tells the caller the outcome.
     */
    fun handleItemClick(context: Context, sidebar: IDBSidebar, item: IFolderOrSidebarItem, view: View?, openDirection: Int, clickHandler: IItemClickHandler?): ClickEvent
    fun handleItemLongClick(context: Context, sidebar: IDBSidebar, item: IFolderOrSidebarItem, view: View?, openDirection: Int, clickHandler: IItemClickHandler?): ClickEvent
    /**
     * posCalcData is used to place any item created from the dialog result.
     */
    fun handleDialogEvent(parent: IItemSetupParent, event: BaseDialogEvent, posCalcData: PosCalcData) : Boolean
    fun handleActivityResult(activity: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?)
    /**
     * Here dimenRefWidth is a Long, while the update and create methods take it as a String.
     */
    fun handleContactClick(action: ContactDefaultAction, context: Context, view: View?, contact: IPhoneContact, dimenRefWidth: Long): ClickEvent
    fun handleContactDefaultClick(action: ContactDefaultAction, context: Context, view: View?, actionParent: IActionParent?, dimenRefWidth: Long): ClickEvent
    fun handleContactSwipe(action: ContactSwipeAction, context: Context, view: View?, item: IDBCustomItem, sidebar: IDBSidebar): ClickEvent
    /**
     * parentId is a String here, unlike the Long ids used elsewhere, and shortcut may be null.
     */
    fun handleShortcutClick(context: Context, parentId: String, sidebar: IDBSidebar, shortcut: IFolderOrSidebarItem?, view: View?, openDirection: Int, clickHandler: IItemClickHandler?): ClickEvent
    /**
     * The result is nullable, so callers must handle a missing UpdatedData; shownInFolderLayout is
     * typed Any.
     */
    fun updateItem(sidebar: IDBSidebar?, parent: IDBFolder?, shownInFolderLayout: Any, posData: IPosData?, setupData: ActionSetupData?, dimenRefWidth: String): UpdatedData?
    fun createItem(item: Any, parentId: Long, parentType: ParentType, posData: IPosData?, setupData: ActionSetupData?, dimenRefWidth: String): IDBBase
    /**
     * This returns a nullable UpdatedData, as updateItem does.
     */
    fun updateSidebarItem(sidebar: IDBSidebar, item: Any, posData: IPosData?, setupData: ActionSetupData?, dimenRefWidth: String): UpdatedData?
    fun addWidget(info: AppWidgetProviderInfo, activity: FragmentActivity, folderId: Long?, posX: Int?, posY: Int?, sidebarId: Long?)
    /**
     * folderId, posX, posY and sidebarId are all nullable.
     */
    fun startItemSetup(activity: FragmentActivity, fragment: Fragment, widthNavigation: Boolean, folderId: Long?, posX: Int?, posY: Int?, sidebarId: Long?, title: String?, subTitle: String?)
    /**
     * posCalcData is the input ItemPos.calcPos takes: a folder, or a sidebar with optional free
     * coordinates.
     */
    fun addItem(parent: IItemSetupParent, group: IActionGroupEnum, item: IAddableItem, posCalcData: PosCalcData, data: ParentType)
}
