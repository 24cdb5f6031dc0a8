/*
 * Declares the central item operations: clicks, long clicks and swipes on items, contacts and
 * shortcuts, dialog events and activity results, and creating or updating items and widgets. An
 * implementation is registered through ItemManagerProvider.setInstance and read back with
 * getInstance. Click methods return a ClickEvent and get an IItemClickHandler for calling back
 * into the host. Add flows take a PosCalcData, the same input ItemPos.calcPos turns into a
 * position.
 */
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

interface IItemManager {
    /**
     * The returned ClickEvent tells the caller the outcome; position is the item's position in its
     * list.
     */
    fun handleItemClick(context: Context, sidebar: IDBSidebar, item: IFolderOrSidebarItem, view: View, position: Int, itemClickHandler: IItemClickHandler): ClickEvent
    /**
     * Long-click counterpart of handleItemClick, with the same parameters and ClickEvent result.
     */
    fun handleItemLongClick(context: Context, sidebar: IDBSidebar, item: IFolderOrSidebarItem, view: View, position: Int, itemClickHandler: IItemClickHandler): ClickEvent
    /**
     * The parent's getActivity() may return null, as IItemSetupParent allows. posCalcData supplies
     * the inputs for the target position, and the Boolean result is the only outcome reported
     * back.
     */
    fun handleDialogEvent(parent: IItemSetupParent, event: BaseDialogEvent, posCalcData: PosCalcData) : Boolean
    /**
     * data is nullable, as with any activity result. IShortcutManager.handleActivityResult has the
     * same shape but accepts a plain Activity, while this method needs an AppCompatActivity, the
     * type ShortcutEvent.showError takes.
     */
    fun handleActivityResult(activity: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?)
    /**
     * A null action means the default contact action from the settings.
     */
    fun handleContactClick(action: ContactDefaultAction?, c: Context, view: View, contact: IPhoneContact, sidebarId: Long): ClickEvent
    /**
     * Same null-action rule as handleContactClick, but the target is an IActionParent instead of
     * an IPhoneContact.
     */
    fun handleContactDefaultClick(action: ContactDefaultAction?, c: Context, view: View, item: IActionParent, sidebarId: Long): ClickEvent
    /**
     * Takes the whole sidebar rather than only its id, unlike the contact click methods; the
     * action may also be null.
     */
    fun handleContactSwipe(action: ContactSwipeAction?, c: Context, view: View, item: IDBCustomItem, sidebar: IDBSidebar): ClickEvent
    /**
     * logBaseInfo is only used for logging.
     */
    fun handleShortcutClick(context: Context, logBaseInfo: String, sidebar: IDBSidebar, item: IFolderOrSidebarItem, view: View, position: Int, itemClickHandler: IItemClickHandler): ClickEvent
    /**
     * The result is nullable, so callers must handle a missing UpdatedData.
     */
    fun updateItem(sidebar: IDBSidebar, folder: IDBFolder, item: Any, posData: IPosData, setupData: ActionSetupData?, title: String?): UpdatedData?
    /**
     * Without posData the item is created at position 0.
     */
    fun createItem(item: Any, parentId: Long, parentType: ParentType, posData: IPosData?, setupData: ActionSetupData?, title: String?): IDBBase?
    fun updateSidebarItem(sidebar: IDBSidebar, item: Any, posData: IPosData, setupData: ActionSetupData?, title: String?): UpdatedData?
    fun addWidget(appWidgetInfo: AppWidgetProviderInfo, activity: FragmentActivity, sidebarId: Long?, posX: Int?, posY: Int?, folderId: Long?)
    /**
     * All position and parent arguments are nullable, so a caller passes only what applies.
     * packageName and activityName are required, the same pair IShortcutManager.addShortcut takes.
     */
    fun startItemSetup(activity: FragmentActivity, fragment: Fragment?, existsAlready: Boolean, sidebarId: Long?, posX: Int?, posY: Int?, folderId: Long?, packageName: String, activityName: String)
    /**
     * item may be null, and the position comes from posCalcData rather than from an IPosData as in
     * createItem and updateItem.
     */
    fun addItem(parent: IItemSetupParent, group: IActionGroupEnum, item: IAddableItem?, posCalcData: PosCalcData, parentType: ParentType)
}
