/*
 * Declares the action catalogue that callers use without depending on concrete enum types. It
 * lists actions and groups, returns specific actions and groups, and checks a single action. It
 * also locates an item's group or its index in a saved list, restores actions and setup data from
 * bundles and dialog events, and builds a setup view for an activity.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.os.Bundle

import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.core.interfaces.IBaseActivity
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionSetupView
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.ActionSetupData

interface IActionManager {
    fun getActions(filterDisabled: Boolean): Array<IActionEnum>
    fun getGroups(): List<IActionGroupEnum>
    fun getGroupHelper(): IEnumHelper<IActionGroupEnum>

    /**
     * These getters return individual actions and groups as IActionEnum or IActionGroupEnum, so
     * callers can compare against them without knowing the concrete enums.
     */
    fun getLinkAction(): IActionEnum
    fun getShortcutGroup(): IActionGroupEnum
    fun getAppGroup(): IActionGroupEnum
    fun getContactAction(): IActionEnum
    fun getWidgetGroup(): IActionGroupEnum
    fun getActivityAction(): IActionEnum
    fun getContactGroup(): IActionGroupEnum
    fun getFolderGroup(): IActionGroupEnum

    fun isContactAction(action: IActionEnum): Boolean
    fun isSupported(action: IActionEnum): Boolean
    fun isAllowed(action: IActionEnum): Boolean

    fun getGroupOf(item: IDBBase): IActionGroupEnum
    fun indexOfItem(savedItems: List<IAddableItem>, item: IDBBase): Int

    /**
     * The result is nullable, so callers must handle a dialog event that yields no
     * ActionSetupData.
     */
    fun parseSetupData(e: BaseDialogEvent): ActionSetupData?
    fun restoreAction(bundle: Bundle?): IActionEnum

    /**
     * Returns null when no view is built; item, action and parent may be null, while recentGroup
     * and parentType are required.
     */
    fun createSetupView(act: IBaseActivity, setupViewParent: IActionSetupView.IActionSetupViewParent, item: IDBBase?, recentGroup: IActionGroupEnum, action: IActionEnum?, parent: IActionParent?, parentType: ParentType): IActionSetupView?
}
