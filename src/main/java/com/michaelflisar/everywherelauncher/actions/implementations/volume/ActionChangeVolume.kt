/*
 * Implements a launcher action that raises, lowers, mutes, unmutes or toggle-mutes the volume of
 * one audio stream, or shows the system volume panel for it. onClick gets the AudioManager and
 * branches on Mode. Increase and Decrease adjust the stream and toast the new level. Mute, Unmute
 * and Toggle go through setMuted or toggleMute, which both end in showMuteToast. Icon and labels
 * are fixed once from Mode and ModeLabels at construction, and writeToParcel and Creator must keep
 * the same field order so the action survives parcelling.
 */
package com.michaelflisar.everywherelauncher.actions.implementations.volume

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.images.ISpecialIcon

/**
 * stream is an AudioManager stream constant passed unchanged to every volume call; modeLabels only
 * selects label strings, and nothing here checks that it matches stream.
 */
class ActionChangeVolume(
    private val group: IActionGroupEnum,
    private val stream: Int,
    private val mode: Mode,
    private val modeLabels: ModeLabels
) : IAction {

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun onClick(
        context: Context,
        view: View,
        item: IActionParent,
        sidebarId: Long
    ): ClickEvent {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Increase and Decrease return ClickEvent.None from inside their branches, while Mute,
        // Unmute, Toggle and Show fall through to the ItemStarted return below.
        when (mode) {
            Mode.Increase -> {
                // Flags 0 suppresses the system volume panel, so the toast below is the only
                // feedback the user gets.
                audioManager.adjustStreamVolume(
                    stream,
                    AudioManager.ADJUST_RAISE,
                    0
                )
                // Read after adjusting, so it reports the resulting index: raising from 5 gives 6,
                // and at the stream's maximum the value simply stays at the maximum.
                val newVolume = audioManager.getStreamVolume(stream)
                Toast.makeText(
                    context,
                    context.getString(
                        R.string.info_toast_volume,
                        newVolume
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                return ClickEvent.None
            }
            Mode.Decrease -> {
                audioManager.adjustStreamVolume(
                    stream,
                    AudioManager.ADJUST_LOWER,
                    0
                )
                val newVolume = audioManager.getStreamVolume(stream)
                Toast.makeText(
                    context,
                    context.getString(
                        R.string.info_toast_volume,
                        newVolume
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                return ClickEvent.None
            }
            Mode.Mute -> setMuted(
                audioManager,
                context,
                true
            )
            Mode.Unmute -> setMuted(
                audioManager,
                context,
                false
            )
            Mode.Toggle -> toggleMute(
                audioManager,
                context
            )
            // ADJUST_SAME leaves the level unchanged; FLAG_SHOW_UI only brings up the system
            // volume panel for this stream.
            Mode.Show -> {
                audioManager.adjustStreamVolume(
                    stream, AudioManager.ADJUST_SAME,
                    AudioManager.FLAG_SHOW_UI
                )
            }
        }
        return ClickEvent.ItemStarted
    }

    fun setMuted(audioManager: AudioManager, context: Context, mute: Boolean) {
        // ADJUST_MUTE and ADJUST_UNMUTE exist only from API 23 (M); older devices fall back to
        // setStreamMute with the same boolean.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mute)
                audioManager.adjustStreamVolume(
                    stream,
                    AudioManager.ADJUST_MUTE,
                    0
                )
            else
                audioManager.adjustStreamVolume(
                    stream,
                    AudioManager.ADJUST_UNMUTE,
                    0
                )
        } else
            audioManager.setStreamMute(stream, mute)
        // The toast reports the requested state, not a value read back from the AudioManager.
        showMuteToast(
            context,
            mute
        )
    }

    fun toggleMute(audioManager: AudioManager, context: Context) {
        // Below API 23 no change is made here, yet the toast is still shown based on the current
        // volume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(
                stream,
                AudioManager.ADJUST_TOGGLE_MUTE,
                0
            )
        }
        // a stream at volume 0 is treated as muted
        val isMuted = audioManager.getStreamVolume(stream) == 0
        // The state is read after the toggle, so on API 23+ a stream at 4 that gets muted reads 0
        // and shows the mute message.
        showMuteToast(
            context,
            isMuted
        )
    }

    private fun showMuteToast(context: Context, mute: Boolean) {
        val toastMsgId = if (mute) R.string.info_toast_volume_mute else R.string.info_toast_volume_unmute
        Toast.makeText(context, toastMsgId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Initialised after the constructor properties are set, so mode, group and modeLabels are
     * available; both values are computed once and reused by the getters.
     */
    private val icon = mode.icon
    private val labels = ActionLabels.createSimpleActionLabel(
        group.nameResId,
        modeLabels.titleRes,
        modeLabels.getLabelRes(mode)
    )
    override fun getIcon() = icon
    override fun labels() = labels
    override fun group() = group
    /**
     * The same permission is reported for every mode and stream.
     */
    override fun permission() = Permission.AccessNotificationsPolicy


    // ---------------------------
    // Creator
    // ---------------------------

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel. The enums are written by
     * name so valueOf can restore them, which means renaming a constant breaks parcels written
     * before the rename.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(group, flags)
        parcel.writeInt(stream)
        parcel.writeString(mode.name)
        parcel.writeString(modeLabels.name)
    }

    class Creator : Parcelable.Creator<ActionChangeVolume> {

        /**
         * The !! operators throw if the group or either enum name is missing, and valueOf throws
         * IllegalArgumentException for a name that no longer exists.
         */
        override fun createFromParcel(parcel: Parcel): ActionChangeVolume = ActionChangeVolume(
            parcel.readParcelable<IActionGroupEnum>(ActionChangeVolume::class.java.classLoader)!!,
            parcel.readInt(),
            Mode.valueOf(parcel.readString()!!),
            ModeLabels.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<ActionChangeVolume?> = arrayOfNulls(size)
    }

    // ---------------------------
    // Custom enums
    // ---------------------------

    enum class Mode(val icon: ActionIcon) {
        Increase(ActionIcon.IconicsActionIcon("cmd-volume-plus")),
        Decrease(ActionIcon.IconicsActionIcon("cmd-volume-minus")),
        Mute(ActionIcon.IconicsActionIcon("gmd-volume-mute")),
        Unmute(ActionIcon.IconicsActionIcon("gmd-volume-up")),
        /**
         * Toggle uses a combined special icon built from the mute and volume-up glyphs with
         * horizontal toggle display, unlike the single Iconics icons of the other modes.
         */
        Toggle(ActionIcon.SpecialActionIcon("gmd-volume-mute", "gmd-volume-up", ISpecialIcon.Mode.ToggleHorizontal)),
        Show(ActionIcon.IconicsActionIcon("gmd-settings"))
    }

    /**
     * Each constant holds one title and five per-mode label resources for a stream kind; the Show
     * mode has no per-constant entry.
     */
    enum class ModeLabels(
        @StringRes val titleRes: Int,
        @StringRes private val increaseRes: Int,
        @StringRes private val decreaseRes: Int,
        @StringRes private val muteRes: Int,
        @StringRes private val unmuteRes: Int,
        @StringRes private val toggleMuteRes: Int
    ) {
        Ringer(R.string.action_volume_ringer_title, R.string.action_volume_ringer_increase, R.string.action_volume_ringer_decrease, R.string.action_volume_ringer_mute, R.string.action_volume_ringer_unmute, R.string.action_volume_ringer_toggle_mute),
        Media(R.string.action_volume_media_title, R.string.action_volume_media_increase, R.string.action_volume_media_decrease, R.string.action_volume_media_mute, R.string.action_volume_media_unmute, R.string.action_volume_media_toggle_mute),
        Alarm(R.string.action_volume_alarm_title, R.string.action_volume_alarm_increase, R.string.action_volume_alarm_decrease, R.string.action_volume_alarm_mute, R.string.action_volume_alarm_unmute, R.string.action_volume_alarm_toggle_mute),
        Notification(R.string.action_volume_notification_title, R.string.action_volume_notification_increase, R.string.action_volume_notification_decrease, R.string.action_volume_notification_mute, R.string.action_volume_notification_unmute, R.string.action_volume_notification_toggle_mute),
        System(R.string.action_volume_system_title, R.string.action_volume_system_increase, R.string.action_volume_system_decrease, R.string.action_volume_system_mute, R.string.action_volume_system_unmute, R.string.action_volume_system_toggle_mute),
        VoiceCall(R.string.action_volume_voicecall_title, R.string.action_volume_voicecall_increase, R.string.action_volume_voicecall_decrease, R.string.action_volume_voicecall_mute, R.string.action_volume_voicecall_unmute, R.string.action_volume_voicecall_toggle_mute);

        @StringRes
        fun getLabelRes(mode: Mode) = when (mode) {
            Mode.Increase -> increaseRes
            Mode.Decrease -> decreaseRes
            Mode.Mute -> muteRes
            Mode.Unmute -> unmuteRes
            Mode.Toggle -> toggleMuteRes
            // Show uses one shared label for all stream kinds instead of a per-stream resource.
            Mode.Show -> R.string.action_system_sound_settings
        }
    }
}
