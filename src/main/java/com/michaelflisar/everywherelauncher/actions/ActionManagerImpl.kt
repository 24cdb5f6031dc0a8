/*
 * Serves as the single action manager: it answers fixed lookups for specific actions and groups,
 * finds where a stored database item sits in a list of addable items, and restores actions from
 * bundles or dialog events. Its three action arrays are built lazily from `Action.values()` on
 * first use and then kept for the object's lifetime. The visible list reads the app context when
 * first built, so `AppProvider.app` must be ready before the first manual-add lookup.
 */
package com.michaelflisar.everywherelauncher.actions

import android.os.Bundle
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.everywherelauncher.actions.views.ActionSetupView
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.core.interfaces.IBaseActivity
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionSetupView
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.ActionSetupData
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IActionManager
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.ui.interfaces.IActivityItem

object ActionManagerImpl : IActionManager
{
    private val actionGroups: List<IActionGroupEnum> = ActionGroup.SORTED_LIST
    // Unchecked cast of the companion object; if it did not implement `IEnumHelper`, initializing
    // this object would throw a ClassCastException.
    private val actionGroupHelper = ActionGroup.Companion as IEnumHelper<IActionGroupEnum>

    private val allActionsLazy = lazy {
        Action.values()
                .map { it as IActionEnum }
                .toTypedArray()
    }
    // Keeps only actions whose `setupAction()` returns non-null, preserving enum order, which sets
    // the order `parseSetupData` tries them in.
    private val allActionsWithSetupLazy = lazy {
        Action.values()
                .mapNotNull { it.setupAction() }
                .toTypedArray()
    }
    // only actions that are available in the current app context
    private val allVisibleActionsLazy = lazy {
        Action
                .values()
                .mapNotNull {
                    val action = it.action()
                    // Availability is checked only once, when this array is first built; later
                    // changes in the context are not picked up.
                    if (action.isAvailableIn(AppProvider.app.getContext())) it else null
                }
                .toTypedArray<IActionEnum>()
    }

    private val allActions by allActionsLazy
    private val allActionsWithSetup by allActionsWithSetupLazy
    private val allVisibleActions by allVisibleActionsLazy

    override fun getLinkAction() = Action.Link

    override fun getShortcutGroup(): ActionGroup = ActionGroup.AddShortcut

    override fun getActivityAction(): Action = Action.Activity

    override fun getFolderGroup(): ActionGroup = ActionGroup.AddFolder

    override fun getContactAction(): Action = Action.Contact

    override fun getWidgetGroup(): ActionGroup = ActionGroup.AddWidget

    override fun getContactGroup(): ActionGroup = ActionGroup.AddContact

    override fun getAppGroup(): ActionGroup = ActionGroup.AddApp

    // Finds the position in `list` that matches `item` and returns -1 if nothing matches,
    // including custom items whose action is neither Contact nor Activity. Each branch casts every
    // list element to one expected type, so the list must hold only that type or the cast throws.
    override fun indexOfItem(list: List<IAddableItem>, item: IDBBase): Int
    {
        when (item)
        {
            is IDBCustomItem ->
            {
                val action = item.getActionEnum()
                if (action == Action.Contact)
                {
                    // a contact item keeps the contact id in its custom icon res column
                    val contactId = item.contactId
                    list.forEachIndexed { index, addableItem ->
                        val contact = addableItem as IPhoneContact
                        val id = contact.contactId
                        // A null stored contact id never matches, so such an item always falls
                        // through to -1.
                        if (contactId != null && id == contactId)
                            return index
                    }
                } else if (action == Action.Activity)
                {
                    // an activity item keeps package and activity in its data (subtitle) and extra data (customText)
                    val pkg = item.subtitle
                    val className = item.customText
                    list.forEachIndexed { index, addableItem ->
                        val a = addableItem as IActivityItem
                        if (a.packageName == pkg && a.className == className)
                            return index
                    }
                }
            }
            is IDBApp ->
            {
                // A null package name is compared as an empty string, so it only matches an app
                // whose package name is also empty.
                val pkg = item.packageName ?: ""
                list.forEachIndexed { index, addableItem ->
                    if ((addableItem as IApp).packageName == pkg)
                        return index
                }
            }
            is IDBShortcut ->
            {
                val pkg = item.getPackageName()
                list.forEachIndexed { index, addableItem ->
                    if ((addableItem as IApp).packageName == pkg)
                        return index
                }
            }
            else ->
                throw RuntimeException("Type ${item::class.java} not handled!")
        }
        return -1
    }

    // Manual adding offers only actions available in the current context, while every other caller
    // gets all actions, including unavailable ones.
    override fun getActions(isManualAdd: Boolean) = if (isManualAdd) allVisibleActions else allActions

    override fun createSetupView(activity: IBaseActivity, setupViewParent: IActionSetupView.IActionSetupViewParent, item: IDBBase?, actionGroup: IActionGroupEnum, action: IActionEnum?, parent: IActionParent?, parentType: ParentType): IActionSetupView? =
            ActionSetupView(activity, setupViewParent, item, actionGroup as ActionGroup, action as? Action, parent, parentType)

    override fun getGroupHelper() = actionGroupHelper

    // Offers the event to each setup-capable action in order and returns the first result
    // produced. For example, if the second action's handler yields data, the third is never asked.
    // Returns null if none responds.
    override fun parseSetupData(event: BaseDialogEvent): ActionSetupData?
    {
        allActionsWithSetup.forEach {
            var data: ActionSetupData? = null
            // The callback must run synchronously inside `handleDialogEvent`; a delayed call would
            // leave `data` null when it is checked.
            it.handleDialogEvent(event) {
                data = it
            }
            if (data != null)
                return data
        }
        return null
    }

    override fun isAllowed(action: IActionEnum): Boolean
    {
        return action == Action.Activity
    }

    override fun isContactAction(action: IActionEnum): Boolean
    {
        return action == Action.Contact
    }

    override fun getGroups() = actionGroups

    override fun getGroupOf(item: IDBBase): IActionGroupEnum = when (item)
    {
        is IDBCustomItem -> item.getActionEnum().parent
        is IDBApp -> ActionGroup.AddApp
        is IDBShortcut -> ActionGroup.AddShortcut
        else -> throw RuntimeException("Type ${item::class.java} not handled!")
    }

    override fun restoreAction(extras: Bundle?): IActionEnum
    {
        // Missing extras and a missing key both give id 0, which is then looked up like any other
        // id.
        val actionId = extras?.getInt("actionId") ?: 0
        return Action.getById(actionId)
    }

    override fun isSupported(action: IActionEnum): Boolean
    {
        return action == Action.Empty
    }
}
