/*
 * Lets a sidebar item pause or resume the sidebar service, either indefinitely or for a fixed
 * number of seconds. Labels and icon are built once in the constructor from the chosen ActionType,
 * whose constants hold an icon and two string resource ids. onClick maps the type to a call on
 * SidebarManagerProvider.instance. Parceling writes the group and then the enum name, and CREATOR
 * reads them back in that same order.
 */
package com.michaelflisar.everywherelauncher.actions.implementations.internal

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager

class InternalAction(
    private val group: IActionGroupEnum,
    private val actionType: ActionType
) : IAction {

    /**
     * Combines the group's name resource with the type's short and long label resource ids; both
     * inputs are immutable, so computing it once is enough.
     */
    private val labels: ActionLabels = ActionLabels.createSimpleActionLabel(group.nameResId, actionType.getShortLabel(), actionType.getLabel())
    private val icon: ActionIcon = actionType.getIcon()

    override fun group() = group
    override fun getIcon() = icon
    override fun labels() = labels

    // -------------------
    // on click
    // -------------------

    override fun onClick(
        context: Context,
        sourceView: View,
        parent: IActionParent,
        sidebarId: Long
    ): ClickEvent {
        when (actionType) {
            ActionType.Pause -> SidebarManagerProvider.instance.pause()
            ActionType.Resume -> SidebarManagerProvider.instance.resume()
            // The direction comes from the stored sidebarServicePaused preference: true resumes
            // and false pauses, so the toggle is only correct while that flag matches the
            // service's real state.
            ActionType.TogglePauseResume -> if (PrefManager.getPreferenceManager().sidebarServicePaused()) SidebarManagerProvider.instance.resume() else SidebarManagerProvider.instance.pause()
            // The three timed variants differ only in the seconds passed: 5, 10 and 30.
            ActionType.Pause5 -> SidebarManagerProvider.instance.pauseForSeconds(5)
            ActionType.Pause10 -> SidebarManagerProvider.instance.pauseForSeconds(10)
            ActionType.Pause30 -> SidebarManagerProvider.instance.pauseForSeconds(30)
        }
        // Every type reports ItemStarted; nothing here signals failure to the caller.
        return ClickEvent.ItemStarted
    }

    // ---------------
    // Parcelable
    // ---------------

    override fun describeContents() = 0

    /**
     * Field order is the wire format: group first, then the enum's name. CREATOR must read in
     * exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(group, flags)
        parcel.writeString(actionType.name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<InternalAction> {

            override fun createFromParcel(parcel: Parcel): InternalAction {
                // The !! throw NullPointerException if either value was null. valueOf throws
                // IllegalArgumentException for a name that is no longer a constant, so renaming a
                // constant breaks existing parcels, while reordering constants does not.
                return InternalAction(
                    parcel.readParcelable(InternalAction::class.java.classLoader)!!,
                    ActionType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<InternalAction?> = arrayOfNulls(size)
        }
    }

    /**
     * Each constant bundles its icon with short and long label resource ids; the four pause
     * variants share the "cmd-pause" icon.
     */
    enum class ActionType(private val icon: ActionIcon, private val shortLabel: Int, private val label: Int) {
        Pause(ActionIcon.IconicsActionIcon("cmd-pause"), R.string.action_internal_pause_short, R.string.action_internal_pause),
        Resume(ActionIcon.IconicsActionIcon("cmd-play"), R.string.action_internal_resume_short, R.string.action_internal_resume),
        TogglePauseResume(ActionIcon.IconicsActionIcon("cmd-play-pause"), R.string.action_internal_toggle_pause_resume_short, R.string.action_internal_toggle_pause_resume),
        Pause5(ActionIcon.IconicsActionIcon("cmd-pause"), R.string.action_internal_pause_5_short, R.string.action_internal_pause_5),
        Pause10(ActionIcon.IconicsActionIcon("cmd-pause"), R.string.action_internal_pause_10_short, R.string.action_internal_pause_10),
        Pause30(ActionIcon.IconicsActionIcon("cmd-pause"), R.string.action_internal_pause_30_short, R.string.action_internal_pause_30);

        fun getLabel() = label
        fun getShortLabel() = shortLabel
        fun getIcon() = icon
    }
}
