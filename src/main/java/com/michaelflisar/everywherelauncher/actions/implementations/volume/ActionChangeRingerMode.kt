/*
 * Sets or toggles the ringer mode through AudioManager when clicked, then toasts the mode the
 * manager reports afterwards. Each Mode constant pairs a primary ringer mode with an optional
 * second one. A value of -1 means the click always applies the primary mode; any other value makes
 * the click switch between the two modes. The action stores only the group and the Mode, parcels
 * them as the group plus the constant's name, and declares the notification-policy permission
 * through permission().
 */
package com.michaelflisar.everywherelauncher.actions.implementations.volume

import android.content.Context
import android.media.AudioManager
import android.os.Parcel
import android.os.Parcelable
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
import com.michaelflisar.everywherelauncher.core.interfaces.images.ISpecialIcon

class ActionChangeRingerMode(
    private val group: IActionGroupEnum,
    private val mode: Mode
) : IAction {

    private val icon = mode.icon
    private val labels = ActionLabels.createSimpleActionLabel(group.nameResId, mode.shortLabelRes, mode.labelRes)

    /**
     * Maps an AudioManager ringer constant to its message resource. An unmatched value yields
     * null, and then no toast is shown.
     */
    private fun showRingerModeToast(context: Context, ringerMode: Int) {
        val msgRes = when (ringerMode) {
            AudioManager.RINGER_MODE_SILENT -> R.string.action_ringer_mode_silent
            AudioManager.RINGER_MODE_VIBRATE -> R.string.action_ringer_mode_vibrate
            AudioManager.RINGER_MODE_NORMAL -> R.string.action_ringer_mode_loud
            else -> null
        }
        msgRes?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }

    override fun labels() = labels
    override fun group() = group
    override fun getIcon() = icon

    override fun permission() = Permission.AccessNotificationsPolicy

    override fun onClick(context: Context, view: View, item: IActionParent, sidebarId: Long): ClickEvent {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val ringerMode = mode.ringerMode
        val toggleMode = mode.toggleRingerMode
        // -1 means a fixed mode, otherwise switch between both modes
        if (toggleMode == -1) {
            audioManager.ringerMode = ringerMode
        } else {
            // Toggle example for ToggleSilentNormal: if the current mode is SILENT, the click sets
            // NORMAL. If it is VIBRATE or NORMAL, the click sets SILENT, because any mode other
            // than the primary one counts as not yet applied.
            val currentMode = audioManager.ringerMode
            audioManager.ringerMode = if (currentMode == ringerMode) toggleMode else ringerMode
        }
        // Reads ringerMode back instead of using the requested value, so the toast shows what
        // AudioManager reports after the write.
        showRingerModeToast(context, audioManager.ringerMode)
        // ItemStarted is returned whichever mode was set and whether or not a toast appeared.
        return ClickEvent.ItemStarted
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(group, flags)
        // The write order, group then mode name, must match createFromParcel. Renaming a constant
        // makes valueOf fail for parcels that hold the old name.
        dest.writeString(mode.name)
    }

    class Creator : Parcelable.Creator<ActionChangeRingerMode> {

        /**
         * The !! turns a null group or name read from the parcel into a NullPointerException.
         */
        override fun createFromParcel(source: Parcel) = ActionChangeRingerMode(
            source.readParcelable(ActionChangeRingerMode::class.java.classLoader)!!,
            Mode.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<ActionChangeRingerMode>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionChangeRingerMode> = Creator()
    }

    /**
     * ringerMode is the primary mode. toggleRingerMode is either -1 or the mode to switch to when
     * the primary one is already active.
     */
    enum class Mode(
        val icon: ActionIcon,
        val ringerMode: Int,
        val toggleRingerMode: Int,
        val labelRes: Int,
        val shortLabelRes: Int
    ) {
        Silent(
            ActionIcon.IconicsActionIcon("gmd-volume-off"),
            AudioManager.RINGER_MODE_SILENT,
            -1,
            R.string.action_ringer_mode_silent,
            R.string.action_ringer_mode_silent_short
        ),
        Vibrate(
            ActionIcon.IconicsActionIcon("gmd-vibration"),
            AudioManager.RINGER_MODE_VIBRATE,
            -1,
            R.string.action_ringer_mode_vibrate,
            R.string.action_ringer_mode_vibrate_short
        ),
        Normal(
            ActionIcon.IconicsActionIcon("gmd-volume-up"),
            AudioManager.RINGER_MODE_NORMAL,
            -1,
            R.string.action_ringer_mode_loud,
            R.string.action_ringer_mode_loud_short
        ),
        /**
         * The toggle constants use a SpecialActionIcon that shows both modes' icons side by side,
         * and their labels name both modes.
         */
        ToggleSilentNormal(
            ActionIcon.SpecialActionIcon("gmd-volume-off", "gmd-volume-up", ISpecialIcon.Mode.ToggleHorizontal),
            AudioManager.RINGER_MODE_SILENT,
            AudioManager.RINGER_MODE_NORMAL,
            R.string.action_ringer_mode_toggle_silent_loud,
            R.string.action_ringer_mode_toggle_silent_loud_short
        ),
        ToggleVibrateNormal(
            ActionIcon.SpecialActionIcon("gmd-vibration", "gmd-volume-up", ISpecialIcon.Mode.ToggleHorizontal),
            AudioManager.RINGER_MODE_VIBRATE,
            AudioManager.RINGER_MODE_NORMAL,
            R.string.action_ringer_mode_toggle_vibrate_loud,
            R.string.action_ringer_mode_toggle_vibrate_loud_short
        )
    }
}
