/*
 * Describes a sidebar action that launches one specific activity of an installed app. The package
 * name comes from the item's title2 and the fully qualified activity class from its subtitle. The
 * labels and the resolved name both take their text from these two fields, with the class name
 * shortened relative to the package. onClick turns the same pair into an explicit intent, and the
 * setup hooks do nothing, so the stored fields fully define the item.
 */
package com.michaelflisar.everywherelauncher.actions.implementations

import android.content.ComponentName
import android.content.Context
import android.content.Intent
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
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.db.providers.AppNameUtilProvider
import kotlinx.android.parcel.Parcelize

@Parcelize
class ActionActivity(
    private val group: IActionGroupEnum
) : IAction, IAction.IActionWithSetup {

    override fun actionType() = IAction.Type.None
    override fun isEnabled() = true

    /**
     * Icon and labels are built per instance from group. Only the constructor property is
     * parcelled, so they are rebuilt after unparcelling.
     */
    private val actionIcon: ActionIcon = ActionIcon.IconicsActionIcon("faw-window-maximize")
    private val actionLabels = ActionLabels.createActionWithDataLabel(
        dataResId = group.nameResId,
        titleResId = R.string.item_action_subtype_activityaction,
        labelResId = R.string.activity_item_description,
        withActionPrefix = true,
        getItemText = { parent: IActionParent ->
            val key = parent.key
            val className = getClassName(parent)
            b(if (key?.isNotEmpty() == true) "$key ($className)" else className)
        }
    )

    override fun group() = group
    override fun getIcon() = actionIcon
    override fun labels() = actionLabels

    private fun getClassName(parent: IActionParent): String {
        // Activity-Name
        var className = parent.subtitle ?: ""
        // FullName = Package + . + Classname ==> wir schneiden das . weg
        val packageName = parent.title2
        // Example: subtitle "com.foo.app.MainActivity" with title2 "com.foo.app" becomes
        // ".MainActivity" after replace, then "MainActivity" once the leading dot is cut. Replace
        // removes every occurrence of the package text. With no title2 the full subtitle is kept,
        // and a null subtitle gives "".
        if (packageName != null) {
            className = className.replace(packageName, "")
            if (className.startsWith(".")) {
                className = className.substring(1)
            }
        }
        return className
    }

    /**
     * Yields b("") when title2, subtitle or the created app name is missing, so callers always get
     * a value.
     */
    private fun getAppLabel(parent: IActionParent) = parent.title2?.let { appPackageName ->
        parent.subtitle?.let { activityFullName ->
            b(
                AppNameUtilProvider.instance.createAppName(appPackageName, activityFullName, false, false)?.label
                    ?: ""
            )
        }
    } ?: b("")

    /**
     * A non-null appLabel wins even when it is empty. Otherwise the app name is built from title2
     * and subtitle and resolved against the application context, and a null parent gives "".
     */
    override fun resolveName(
        actionViewSetup: IActionSetupView,
        parent: IActionParent?,
        appLabel: String?,
    ) = appLabel
        ?: parent?.run { getAppLabel(this).d(AppProvider.app.getContext()) }
            ?: ""

    override fun onClick(
        context: Context,
        view: View,
        item: IActionParent,
        sidebarId: Long
    ): ClickEvent {
        val appPackageName = item.title2
        val activityFullName = item.subtitle
        if (appPackageName != null && activityFullName != null) {
            val intent = Intent()
            // The explicit component targets exactly this activity. NEW_TASK lets it start from a
            // non-Activity context.
            intent.component = ComponentName(appPackageName, activityFullName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            AppUtilProvider.appUtil.startActivitySafely(intent)
            return ClickEvent.ItemStarted
        } else {
            return ClickEvent.ItemStarted
        }
    }

    override fun openSetup(
        activity: FragmentActivity,
        first: Boolean,
        runId: Int,
        data: ActionSetupData?,
        dbId: Long?,
        parentId: Long?,
    ) {
        // not used
    }

    override fun handleDialogEvent(
        event: BaseDialogEvent,
        onResultAvailable: (ActionSetupData) -> Unit,
    ) = false // not used

}
