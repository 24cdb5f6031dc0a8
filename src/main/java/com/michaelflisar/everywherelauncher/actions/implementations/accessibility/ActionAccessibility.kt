/*
 * Wraps a fixed set of accessibility system actions as sidebar actions. Each instance pairs a
 * group with one Action entry, which supplies the icon name, label and description. onClick maps
 * the entry's actionName back to an AccessibilityAction and passes it to the shared action
 * executor. Screenshot takes a separate delayed path that pauses a running sidebar, and Back can
 * close the sidebar afterwards when the setup asks for it. Parcelling writes the group and then
 * the enum constant's name.
 */
package com.michaelflisar.everywherelauncher.actions.implementations.accessibility

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.accessibility.core.AccessibilityAction
import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionExecutorHandlerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent

class ActionAccessibility(
    private val group: IActionGroupEnum,
    private val action: Action
) : IAction {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionAccessibility> {
            // Reads the group and then the enum constant name, the same order writeToParcel uses.
            // enumValueOf throws if the name matches no constant, and the !! calls throw on null.
            override fun createFromParcel(parcel: Parcel) =
                ActionAccessibility(
                    parcel.readParcelable<IActionGroupEnum>(ActionAccessibility::class.java.classLoader)!!,
                    enumValueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int) = arrayOfNulls<ActionAccessibility>(size)
        }
    }

    /**
     * Each constant stores the name of an AccessibilityAction rather than the value itself;
     * onClick compares these names and resolves them with fromName.
     */
    enum class Action(
        val actionName: String,
        val iconName: String,
        @StringRes
        val labelRes: Int,
        @StringRes
        val descriptionRes: Int
    ) {
        Home(
            AccessibilityAction.home.name,
            "gmd-home",
            R.string.action_home_alt,
            R.string.action_home_alt_description
        ),
        Recent(
            AccessibilityAction.recents.name,
            "gmd-access_time",
            R.string.action_recents,
            R.string.action_recents_description
        ),
        Back(
            AccessibilityAction.back.name,
            "gmd-undo",
            R.string.action_back,
            R.string.action_back_description
        ),
        Screenshot(
            AccessibilityAction.screenshot.name,
            "gmd-fullscreen",
            R.string.action_screenshot,
            R.string.action_screenshot_description
        ),
        OpenNotification(
            AccessibilityAction.notification.name,
            "gmd-notifications",
            R.string.action_open_notifications,
            R.string.action_open_notifications_description
        ),
        PowerDialog(
            AccessibilityAction.powerDialog.name,
            "gmd-power-settings-new",
            R.string.action_power_dialog,
            R.string.action_power_dialog_description
        ),
        QuickSettings(
            AccessibilityAction.quickSettings.name,
            "gmd-settings",
            R.string.action_quick_settings,
            R.string.action_quick_settings_description
        ),
        ToggleSplitScreen(
            AccessibilityAction.toggleSplitScreen.name,
            "gmd-compare",
            R.string.action_toggle_splitscreen,
            R.string.action_toggle_splitscreen_description
        ),
        LockScreen(
            AccessibilityAction.lockScreen.name,
            "gmd-lock",
            R.string.action_lock_screen,
            R.string.action_lock_screen_description
        )
    }

    /**
     * Built once per instance from the chosen entry's icon name.
     */
    private val icon = ActionIcon.IconicsActionIcon(action.iconName)
    /**
     * Built in the constructor from the group constructor parameter, which is already set here.
     */
    private val labels = ActionLabels.createSimpleActionLabel(
        group.nameResId,
        action.labelRes,
        action.descriptionRes
    )
    override fun labels() = labels

    override fun getIcon() = icon

    override fun group() = group

    /**
     * The sidebar is paused, the screenshot runs after one delay of 500, and a resume follows
     * after a second delay of 500. The click returns ItemStarted at once, before the screenshot is
     * taken, and the executor's result is not checked.
     */
    private fun executeScreenshot(context: Context, view: View, parent: IActionParent, sidebarId: Long): ClickEvent {
        // Workaround for screenshot + pulling down sidebar, capturing the sidebar as well :(
        val isOpen = SidebarManagerProvider.instance.isServiceRunning
        if (isOpen) {
            SidebarManagerProvider.instance.pause()
        }
        runDelayed({
            ActionExecutorHandlerProvider.actionExecutorHandler.execute(context, AccessibilityAction.screenshot, true, null)
            if (isOpen) runDelayed({ SidebarManagerProvider.instance.resume() }, 500)
        }, 500)
        return ClickEvent.ItemStarted
    }

    override fun onClick(context: Context, view: View, item: IActionParent, sidebarId: Long): ClickEvent {
        // Screenshot is matched by name and bypasses the generic executor call below.
        if (action.actionName == AccessibilityAction.screenshot.name) {
            return executeScreenshot(context, view, item, sidebarId)
        }

        // A close callback is built only for Back, and only when the setup enables closing on
        // back; every other action passes null.
        val onExecuted = if (SetupProvider.instance.closeSidebarOnBack() && action.actionName == AccessibilityAction.back.name) {
            Runnable {
                // Posts a close event for the sidebar that was clicked.
                EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebarId, true, false))
            }
        } else null
        // The executor's Boolean result decides the outcome: true maps to ItemStarted and false to
        // None, so the when covers every case.
        return when (ActionExecutorHandlerProvider.actionExecutorHandler.execute(
            context, AccessibilityAction.fromName(action.actionName), true, onExecuted
        )) {
            true -> ClickEvent.ItemStarted
            false -> ClickEvent.None
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(group, flags)
        // Writes the constant's name after the group; CREATOR relies on this exact order.
        dest.writeString(action.name)
    }
}
