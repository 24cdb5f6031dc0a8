/*
 * Turns a dialog result into a new action item, either placed on a sidebar or appended to a
 * folder, and reports it through an optional IActionAdded callback. addActionFromDialog first
 * matches the event against the request code and the sidebar or folder id. It then takes one of
 * two paths: setup data parsed by the action manager, or a plain list selection. canAddAction
 * decides whether a selected action still needs setup, in which case the list path stores nothing.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import android.app.Activity
import android.os.Bundle

import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.events.DialogListEvent
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider
import com.michaelflisar.everywherelauncher.db.classes.PosData
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.db.managers.SetupManagerImpl
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.ui.interfaces.IActionAdded
import com.michaelflisar.swissarmy.utils.Tools

object ActionUtils {

    /**
     * Returns true once a matching event runs an add path, and false when the event does not match
     * or the chosen action still needs setup. The sidebar branch runs whenever sidebarId is not
     * -1, so it takes precedence if both ids are given.
     */
    fun addActionFromDialog(requestCode: Int, sidebarId: Long, folderId: Long, event: BaseDialogEvent, activity: Activity, added: IActionAdded?): Boolean {

        // Events whose c() differs from requestCode are ignored and return false.
        if (event.c() == requestCode) {

            val eventSidebarId = event.a("sidebarId", -1L)
            val eventFolderId = event.a("folderId", -1L)
            // A match on either id is enough; keys missing from the event read as -1.
            if ((eventSidebarId != null && eventSidebarId == sidebarId) || (eventFolderId != null && eventFolderId == folderId)) {

                // A non-null result selects the setup-data path; null falls through to the
                // list-selection branch.
                val data = ActionManagerProvider.actionManager.parseSetupData(event)
                if (data != null) {
                    val title = data.value
                    val type = ActionManagerProvider.actionManager.restoreAction(event.b()!!)

                    // If both ids are -1, no item is stored and no callback fires, yet true is
                    // still returned.
                    if (sidebarId != -1L) {
                        val sidebar = RxDBDataManagerProvider.get().loadSidebar(sidebarId)
                        val posData = PosData.fromSidebarAndBundle(sidebar, event.b()!!)
                        val updatedData = SetupManagerImpl.updateSidebarItem(sidebar, type, posData, data, title)
                        added?.let {
                            // The callback position is posY or posX of the updated parent item,
                            // picked by Tools.c(activity); both are force-unwrapped, so a null
                            // coordinate throws.
                            val pos = if (Tools.c(activity))
                                updatedData!!.parentItem.posY!!
                            else
                                updatedData!!.parentItem.posX!!
                            it.onItemAdded(pos, updatedData.parentItem)
                        }
                    } else if (folderId != -1L) {
                        val folder = RxDBDataManagerProvider.get().loadFolder(folderId)
                        // The folder's items are loaded only for their count: with three existing
                        // items, 3 is passed for both leading numeric arguments and 0 for the next
                        // four.
                        val allItems = RxDBDataManagerProvider.get().loadFolderItems(folder, FolderSorter)
                        val newItem =
                            DBManagerProvider.instance.createCustomItem(
                                folderId,
                                allItems.size,
                                allItems.size,
                                0,
                                0,
                                0,
                                0,
                                ParentType.Folder,
                                type,
                                data.value,
                                data.key,
                                data.iconRes,
                                title!!
                            )
                        // The insert is issued before the callback runs.
                        RxDBUpdateManagerProvider.get().insertItem(newItem)
                        added?.let {
                            // Folder items report -1 because this path computes no position.
                            it.onItemAdded(-1, newItem)
                        }
                    }
                    // Returns true for the setup-data path. The list-event path below returns true
                    // once it adds an item and otherwise ends at the final false.
                    return true
                } else {
                    // Any other event type without setup data ends at the final false.
                    if (event is DialogListEvent) {
                        val eventList = event
                        val index = eventList.a()
                        // The index comes from the dialog selection. An index outside
                        // getActions(true) throws.
                        val type = ActionManagerProvider.actionManager.getActions(true)[index]

                        // A true result means the action needs setup first, so nothing is stored
                        // and the method returns false.
                        if (canAddAction(eventList.c(), activity, type, null, eventList.b(), true)) {
                            // nothing is added directly in this case
                        } else {

                            if (sidebarId != -1L) {
                                val sidebar = RxDBDataManagerProvider.get().loadSidebar(sidebarId)
                                val posData = PosData.fromSidebarAndBundle(sidebar, eventList.b()!!)
                                // No setup data or title is passed, since a list selection carries
                                // none.
                                val updatedData = SetupManagerImpl.updateSidebarItem(sidebar, type, posData, null, null)
                                added?.let {
                                    val pos = if (Tools.c(activity)) updatedData!!.parentItem.posY!! else updatedData!!.parentItem.posX!!
                                    it.onItemAdded(pos, updatedData.parentItem)
                                }
                            } else if (folderId != -1L) {
                                val folder = RxDBDataManagerProvider.get().loadFolder(folderId)
                                val allItems = RxDBDataManagerProvider.get().loadFolderItems(folder, FolderSorter)
                                // The title comes from the action type itself, while value, key
                                // and icon stay null.
                                val newItem =
                                    DBManagerProvider.instance.createCustomItem(
                                        folderId,
                                        allItems.size,
                                        allItems.size,
                                        0,
                                        0,
                                        0,
                                        0,
                                        ParentType.Folder,
                                        type,
                                        null,
                                        null,
                                        null,
                                        type.getTitle()
                                    )
                                RxDBUpdateManagerProvider.get().insertItem(newItem)
                                added?.let {
                                    it.onItemAdded(-1, newItem)
                                }
                            }
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * The result depends only on whether the type's action needs a setup first.
     */
    fun canAddAction(id: Int, activity: Activity, type: IActionEnum, title: String?, args: Bundle?, padding: Boolean): Boolean {
        val action = type.action()
        if (action.hasSetup()) {
            return true
        } else {
            return false
        }
    }
}
