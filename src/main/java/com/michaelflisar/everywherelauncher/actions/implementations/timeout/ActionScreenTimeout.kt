/*
 * Sets the system screen-off timeout to one of a fixed set of durations when the action is
 * clicked, and reports success or failure in a toast. The Timeout enum carries everything each
 * choice needs: icon, duration in milliseconds and two label resources. The action itself holds
 * only the group and one enum constant. Parcelling writes the group and the constant's name, and
 * the Creator restores the constant with valueOf. permission() declares the write-settings
 * permission, because the click writes to Settings.System.
 */
package com.michaelflisar.everywherelauncher.actions.implementations.timeout

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.widget.Toast

import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.lumberjack.L

import timber.log.Timber

class ActionScreenTimeout(
    private val group: IActionGroupEnum,
    private val timeout: Timeout
) : IAction {

    private val icon = timeout.icon
    private val labels = ActionLabels.createSimpleActionLabel(group.nameResId, timeout.shortLabelRes, timeout.labelRes)

    override fun labels() = labels
    override fun group() = group
    override fun getIcon() = icon
    override fun permission() = Permission.AccessManageWriteSettings
    override fun onClick(context: Context, view: View, item: IActionParent, sidebarId: Long): ClickEvent {
        // putInt returns false when the value could not be stored, and that result picks the toast
        // below. For Timeout.Never the stored value is Int.MAX_VALUE.
        val result = Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, timeout.millis)
        if (result) {
            // Never gets its own fixed message. Every other value is formatted with its short
            // label; for example, M1 puts the 1-minute short label into info_toast_screen_timeout.
            when (timeout) {
                Timeout.Never -> Toast.makeText(context, R.string.info_toast_screen_timeout_never, Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(context, context.getString(R.string.info_toast_screen_timeout, context.getString(timeout.shortLabelRes)), Toast.LENGTH_SHORT).show()
            }
        } else {
            // The failure message names the clicked item by its key.
            val msg = context.getString(R.string.info_action_failed, item.key)
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            // Logging is attempted only when the L.b.b() check passes and at least one Timber tree
            // is planted; otherwise the failure is shown only as the toast.
            if (L.b.b() && Timber.treeCount() > 0) {
                Timber.e(msg)
            }
        }
        // ItemStarted is returned on both the success and the failure path.
        return ClickEvent.ItemStarted
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(group, flags)
        // Only the enum name is written. Renaming a constant makes valueOf throw
        // IllegalArgumentException for parcels written under the old name.
        dest.writeString(timeout.name)
    }

    class Creator : Parcelable.Creator<ActionScreenTimeout> {
        override fun createFromParcel(source: Parcel) = ActionScreenTimeout(
            source.readParcelable(ActionScreenTimeout::class.java.classLoader)!!,
            Timeout.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<ActionScreenTimeout>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionScreenTimeout> = Creator()
    }

    /**
     * Each constant fixes one timeout in milliseconds; for example, M2 is 2 * 60 * 1000 = 120000
     * ms. All values here fit in an Int, which is what Settings.System.putInt takes.
     */
    enum class Timeout(
        val icon: ActionIcon,
        val millis: Int,
        val labelRes: Int,
        val shortLabelRes: Int
    ) {
        /**
         * Uses the largest Int as its value and pairs it with the "never" labels and the timer-off
         * icon.
         */
        Never(
            ActionIcon.IconicsActionIcon("cmd-timer-off"),
            Int.Companion.MAX_VALUE,
            R.string.action_timeout_never,
            R.string.action_timeout_never_short
        ),
        S15(
            ActionIcon.IconicsActionIcon("cmd-timer"),
            15000,
            R.string.action_timeout_15_secs,
            R.string.action_timeout_15_secs_short
        ),
        S30(
            ActionIcon.IconicsActionIcon("cmd-timer"),
            30 * 1000,
            R.string.action_timeout_30_secs,
            R.string.action_timeout_30_secs_short
        ),
        M1(
            ActionIcon.IconicsActionIcon("cmd-timer"),
            60 * 1000,
            R.string.action_timeout_1_min,
            R.string.action_timeout_1_min_short
        ),
        M2(
            ActionIcon.IconicsActionIcon("cmd-timer"),
            2 * 60 * 1000,
            R.string.action_timeout_2_min,
            R.string.action_timeout_2_min_short
        ),
        M5(
            ActionIcon.IconicsActionIcon("cmd-timer"),
            5 * 60 * 1000,
            R.string.action_timeout_5_min,
            R.string.action_timeout_5_min_short
        ),
        M10(
            ActionIcon.IconicsActionIcon("cmd-timer"),
            10 * 60 * 1000,
            R.string.action_timeout_10_min,
            R.string.action_timeout_10_min_short
        )
    }
}
