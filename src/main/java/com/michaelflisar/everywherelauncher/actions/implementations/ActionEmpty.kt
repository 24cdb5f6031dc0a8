/*
 * Describes a placeholder sidebar action that shows a do-not-disturb icon with the empty-item
 * title and description, and does nothing when clicked.
 */
package com.michaelflisar.everywherelauncher.actions.implementations

import android.content.Context
import android.view.View
import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import kotlinx.android.parcel.Parcelize

@Parcelize
class ActionEmpty(
    private val group: IActionGroupEnum
) : IAction {

    override fun actionType() = IAction.Type.None

    private val actionIcon: ActionIcon = ActionIcon.IconicsActionIcon("gmd-do-not-disturb")
    /**
     * A simple label built from the group name and the two empty-item strings, so no item data is
     * needed to display it.
     */
    private val actionLabels = ActionLabels.createSimpleActionLabel(group.nameResId, R.string.empty_item, R.string.empty_item_description)

    override fun group() = group
    override fun getIcon() = actionIcon
    override fun labels() = actionLabels

    /**
     * No intent or handler is invoked. The click still reports ItemStarted, the same value
     * ActionActivity returns after launching.
     */
    override fun onClick(
        context: Context,
        view: View,
        item: IActionParent,
        sidebarId: Long
    ): ClickEvent {
        // keine Aktion
        return ClickEvent.ItemStarted
    }
}
