/*
 * Sends media button presses (play, pause, play/pause, stop, next, previous) to the system through
 * AudioManager. The Mode enum supplies each key code, an icon name and a label resource, from
 * which labels and icon are built once at construction. A click dispatches a down and then an up
 * event for the mode's key code, and only on KitKat or later. The action declares the
 * AccessNotificationsPolicy permission, and it parcels the same way as the internal actions: group
 * first, then the mode name.
 */
package com.michaelflisar.everywherelauncher.actions.implementations.media

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View

import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission

class ActionMedia(
    private val group: IActionGroupEnum,
    private val mode: Mode
    ) : IAction {

    /**
     * The mode's label fills the slot InternalAction uses for its short label, and -1 takes the
     * third argument's place.
     */
    private val labels: ActionLabels = ActionLabels.createSimpleActionLabel(group.nameResId, mode.getLabel(), -1)
    private val icon: ActionIcon = ActionIcon.IconicsActionIcon(mode.getIconName())

    override fun group() = group
    override fun getIcon() = icon
    override fun labels() = labels

    /**
     * Returns the same permission for every mode.
     */
    override fun permission(): Permission? = Permission.AccessNotificationsPolicy

    override fun onClick(
        context: Context,
        sourceView: View,
        parent: IActionParent,
        sidebarId: Long
    ): ClickEvent {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Below KitKat no event is sent, yet ItemStarted is still returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A down followed by an up with the same key code forms one complete press, so both
            // are sent, in this order.
            val event = KeyEvent(KeyEvent.ACTION_DOWN, mode.getKeyCode())
            am.dispatchMediaKeyEvent(event)
            val event2 = KeyEvent(KeyEvent.ACTION_UP, mode.getKeyCode())
            am.dispatchMediaKeyEvent(event2)
        }
        return ClickEvent.ItemStarted
    }
    // ---------------
    // Parcelable
    // ---------------

    override fun describeContents() = 0

    /**
     * Must stay in step with createFromParcel: group, then mode name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(group, flags)
        parcel.writeString(mode.name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionMedia> {

            override fun createFromParcel(parcel: Parcel): ActionMedia {
                // The !! throw NullPointerException on null values, and valueOf throws
                // IllegalArgumentException for an unknown mode name.
                return ActionMedia(
                    parcel.readParcelable(ActionMedia::class.java.classLoader)!!,
                    Mode.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ActionMedia?> = arrayOfNulls(size)
        }
    }

    enum class Mode(private val keyCode: Int, private val iconName: String, private val label: Int) {
        Play(KeyEvent.KEYCODE_MEDIA_PLAY, "gmd-play-arrow", R.string.action_media_play),
        Pause(KeyEvent.KEYCODE_MEDIA_PAUSE, "gmd-pause", R.string.action_media_pause),
        PlayPause(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, "cmd-play-pause", R.string.action_media_play_pause),
        Stop(KeyEvent.KEYCODE_MEDIA_STOP, "gmd-stop", R.string.action_media_stop),
        Next(KeyEvent.KEYCODE_MEDIA_NEXT, "gmd-skip-next", R.string.action_media_next),
        Prev(KeyEvent.KEYCODE_MEDIA_PREVIOUS, "gmd-skip-previous", R.string.action_media_prev);

        fun getIconName() = iconName
        fun getKeyCode() = keyCode
        fun getLabel() = label
    }
}
