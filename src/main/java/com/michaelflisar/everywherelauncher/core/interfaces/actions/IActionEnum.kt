/*
 * Ties an enum entry to the action it stands for, its group, an optional subgroup and special
 * icon, and a click handler. isInGroup asks the action for its group instead of reading parent,
 * and setupAction returns the action only when it implements IAction.IActionWithSetup, otherwise
 * null.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.actions

import android.content.Context
import android.view.View
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.core.interfaces.images.IIconProvider
import com.michaelflisar.everywherelauncher.core.interfaces.images.ISpecialIcon

interface IActionEnum : IEnumWithIdAndName, IAddableItem, IIconProvider, ITextImageProvider {

    val parent: IActionGroupEnum
    fun subGroup(): IActionSubGroupEnum?
    fun action(): IAction
    fun specialIcon(): ISpecialIcon?

    fun isInGroup(group: IActionGroupEnum): Boolean {
        return action().group() == group
    }

    fun setupAction(): IAction.IActionWithSetup? {
        return action() as? IAction.IActionWithSetup
    }

    /**
     * Unlike IAction.onClick, this must always return a ClickEvent.
     */
    fun onClick(context: Context, view: View, parent: IActionParent, sidebarId: Long): ClickEvent
}
