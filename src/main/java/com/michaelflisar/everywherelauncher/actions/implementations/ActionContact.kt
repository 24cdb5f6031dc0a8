/*
 * Describes a sidebar action for a phone contact. The item key supplies the displayed text, and
 * the contactId stored on the item drives the name lookup through the contact provider. Clicks are
 * passed to the shared action executor rather than handled here. No setup dialog is involved, so
 * the item is defined entirely by the data already stored on it.
 */
package com.michaelflisar.everywherelauncher.actions.implementations

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.classes.b
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionSetupView
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.ActionSetupData
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionExecutorHandlerProvider
import com.michaelflisar.everywherelauncher.data.providers.PhoneContactUtilProvider
import kotlinx.android.parcel.Parcelize

@Parcelize
class ActionContact(
    private val group: IActionGroupEnum
) : IAction, IAction.IActionWithSetup {

    override fun actionType() = IAction.Type.None
    override fun isEnabled() = true

    private val actionIcon: ActionIcon = ActionIcon.IconicsActionIcon("gmd-person")
    /**
     * Labels use the contact string for both data and title, pass -1 as labelResId and skip the
     * action prefix. Item text is the key, or "" when key is null.
     */
    private val actionLabels = ActionLabels.createActionWithDataLabel(
        dataResId = R.string.contact,
        titleResId = R.string.contact,
        labelResId = -1,
        withActionPrefix = false,
        getItemText = { b(it.key ?: "") }
    )

    override fun group() = group
    override fun getIcon() = actionIcon
    override fun labels() = actionLabels

    /**
     * contactId is stored in the custom icon res column. A null contactId, or a contact that is not
     * found, gives "".
     */
    private fun getContactName(parent: IActionParent): String {
        val contact = parent.contactId?.toInt()?.let {
            PhoneContactUtilProvider.instance.getContactById(it)
        }
        return contact?.getName() ?: ""
    }

    /**
     * Unlike the activity action, an empty appLabel is treated like null, so "" falls through to
     * the contact name lookup. A null parent yields "".
     */
    override fun resolveName(
        actionViewSetup: IActionSetupView,
        parent: IActionParent?,
        appLabel: String?,
    ) = appLabel?.ifEmpty { null }
        ?: parent?.run { getContactName(this) }
            ?: ""

    override fun onClick(
        context: Context,
        view: View,
        item: IActionParent,
        sidebarId: Long
    ): ClickEvent {
        // All click behaviour, including the returned ClickEvent, comes from the shared handler,
        // called with this item, context, view and sidebarId.
        return ActionExecutorHandlerProvider.actionExecutorHandler.handleClick(
            item, context, view, sidebarId
        )
    }

    override fun openSetup(
        activity: FragmentActivity,
        first: Boolean,
        runId: Int,
        data: ActionSetupData?,
        dbId: Long?,
        parentId: Long?
    ) {
        // not used
    }

    override fun handleDialogEvent(
        event: BaseDialogEvent,
        onResultAvailable: (ActionSetupData) -> Unit,
    ) = false // not used

}
