/*
 * Runs an action that switches back to a previously used app, using one of two strategies picked
 * by the constructor's Type. In AccessibilityService mode, onClick triggers the Recent action
 * twice, 250 ms apart. In UsageStats mode, it scans the day's recent-app list and launches the
 * second entry that isRecentApp accepts. Either mode shows an enable dialog when its required
 * service is unavailable. Both classes are Parcelable, storing the group and, here, the type name.
 */
package com.michaelflisar.everywherelauncher.actions.implementations

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.michaelflisar.everywherelauncher.actions.Action
import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AccessibilityManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.data.providers.RecentAppsUtilProvider
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.db.enums.RecentAppsMode
import com.michaelflisar.everywherelauncher.db.providers.FeedbackProvider
import java.util.Timer
import java.util.TimerTask

class ActionGoToLastApp(private val group: IActionGroupEnum, private val actionType: Type) : IAction {

    /**
     * Selects the strategy onClick uses and the description label shown for this action.
     */
    enum class Type {
        AccessibilityService,
        UsageStats
    }

    private val icon = ActionIcon.IconicsActionIcon("gmd-arrow-back")
    private val labels = ActionLabels.createSimpleActionLabel(
        group.nameResId,
        R.string.action_go_to_last_app,
        getDescriptionResId()
    )
    /**
     * AccessibilityService pairs with the alternate description string and UsageStats with the
     * plain one.
     */
    private fun getDescriptionResId(): Int = when(actionType) {
        Type.AccessibilityService -> R.string.action_go_to_last_app_alt_description
        Type.UsageStats -> R.string.action_go_to_last_app_description
    }

    override fun group() = group
    override fun getIcon() = icon
    override fun labels() = labels

    override fun onClick(context: Context, parent: View, actionParent: IActionParent, sidebarId: Long): ClickEvent {
        var lastApp: String? = null
        when (actionType) {
            Type.AccessibilityService -> {
                // Without a connected accessibility service, nothing is launched and the user is
                // asked to enable it.
                if (AccessibilityManagerProvider.accessibilityManager.isConnected()) {
                    val action = Action.Recent.action()
                    action.onClick(context, parent, actionParent, sidebarId)
                    // The Recent action runs once right away and once more 250 ms later from a
                    // java.util.Timer background thread, so the two clicks never run back to back.
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            action.onClick(context, parent, actionParent, sidebarId)
                        }
                    }, 250)
                } else {
                    FeedbackProvider.instance.showEnableAccessibilityDialog()
                }
            }
            Type.UsageStats -> {
                if (RecentAppsUtilProvider.instance.isAvailable) {
                    // A null list and null entries both reduce to an empty or shorter list, so the
                    // loop simply finds nothing.
                    val stats = RxDataManagerProvider.instance.getRecentApps(RecentAppsMode.Day)?.filterNotNull() ?: emptyList()
                    var ct = 0
                    for (stat in stats) {
                        // Only entries accepted by isRecentApp are counted; the rest are skipped
                        // without affecting ct.
                        if (RecentAppsUtilProvider.instance.isRecentApp(stat.packageName, "")) {
                            ct++
                            if (ct == 2) {
                                lastApp = stat.packageName
                                break
                            }
                        }
                    }
                } else {
                    FeedbackProvider.instance.showEnableUsageStatisticsDialog()
                }
            }
        }
        // lastApp is set only on the UsageStats path, so the accessibility path always skips this
        // launch block.
        if (lastApp != null) {
            // A package without a launch intent yields null and is silently not started.
            val intent = context.packageManager.getLaunchIntentForPackage(lastApp)
            if (intent != null) {
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                AppUtilProvider.appUtil.startActivitySafely(intent)
            }
        }
        // ItemStarted is returned in every case, including when a dialog was shown or nothing was
        // launched.
        return ClickEvent.ItemStarted
    }

    override fun describeContents() = 0

    /**
     * The write order, group then type name, must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(group, flags)
        dest.writeString(actionType.name)
    }

    class Creator : Parcelable.Creator<ActionGoToLastApp> {
        /**
         * The !! fails on a missing group or type string, and Type.valueOf throws if the stored
         * name is no longer an enum constant.
         */
        override fun createFromParcel(source: Parcel) = ActionGoToLastApp(
            source.readParcelable<IActionGroupEnum>(
                ActionGoToLastApp::class.java.classLoader
            )!!, Type.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int) = kotlin.arrayOfNulls<ActionGoToLastApp?>(size)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = Creator()
    }
}
