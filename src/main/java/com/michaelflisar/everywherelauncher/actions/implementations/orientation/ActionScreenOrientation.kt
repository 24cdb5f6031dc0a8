/*
 * Implements an action that changes the system screen-rotation settings, with one instance per
 * Mode. The init block turns the mode into a few fields: a fixed auto-rotate value, a toggle flag,
 * a cycle flag and one or two rotations. onClick picks its branch from whichever of those fields
 * is set, then writes ACCELEROMETER_ROTATION and USER_ROTATION in Settings.System. Only the group
 * and the mode name are parcelled, because re-running init from the mode rebuilds every other
 * field. Writing system settings needs the write-settings permission that permission() reports.
 */
package com.michaelflisar.everywherelauncher.actions.implementations.orientation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.view.View

import android.view.Surface
import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.images.ISpecialIcon

class ActionScreenOrientation(private val group: IActionGroupEnum, private val mode: Mode) : IAction {

    /**
     * Set only by ToggleAutoManual and the ToggleAuto modes; makes onClick flip auto-rotate
     * instead of setting it to a fixed value.
     */
    private var toggleAccelerometer: Boolean? = null
    /**
     * Set only by the Toggle0_90 style modes; makes onClick swap USER_ROTATION between
     * userRotation and alternateRotation.
     */
    private var cycleUserRotation: Boolean? = null
    /**
     * Non-null only for Auto (true) and Manual (false); onClick checks it first, so it wins over
     * the other flags.
     */
    private var accelerometerEnabled: Boolean? = null
    /**
     * -1 means no rotation was chosen; ToggleAutoManual leaves it at -1, so turning auto-rotate
     * off then leaves USER_ROTATION untouched.
     */
    private var userRotation: Int = -1
    /**
     * Second rotation, used only by the cycle modes; it stays -1 otherwise.
     */
    private var alternateRotation: Int = -1

    // ------------------------------------------
    // creators
    // ------------------------------------------

    init {
        // each mode sets the fields onClick reads
        when (mode) {
            Mode.Auto -> accelerometerEnabled = true
            Mode.Manual -> accelerometerEnabled = false
            Mode.ToggleAutoManual -> toggleAccelerometer = true
            Mode.Fix0 -> userRotation = Surface.ROTATION_0
            Mode.Fix90 -> userRotation = Surface.ROTATION_90
            Mode.Fix180 -> userRotation = Surface.ROTATION_180
            Mode.Fix270 -> userRotation = Surface.ROTATION_270
            // These helpers run on this instance during construction; their returned this is
            // ignored here.
            Mode.ToggleAuto0 -> withUserRotation(Surface.ROTATION_0)
            Mode.ToggleAuto90 -> withUserRotation(Surface.ROTATION_90)
            Mode.ToggleAuto180 -> withUserRotation(Surface.ROTATION_180)
            Mode.ToggleAuto270 -> withUserRotation(Surface.ROTATION_270)
            Mode.Toggle0_90 -> withCycleRotation(Surface.ROTATION_0, Surface.ROTATION_90)
            Mode.Toggle0_270 -> withCycleRotation(Surface.ROTATION_0, Surface.ROTATION_270)
            Mode.Toggle180_90 -> withCycleRotation(Surface.ROTATION_180, Surface.ROTATION_90)
            Mode.Toggle180_270 -> withCycleRotation(Surface.ROTATION_180, Surface.ROTATION_270)
        }
    }

    private val icon = mode.icon
    private val labels = ActionLabels.createSimpleActionLabel(group.nameResId, mode.shortLabel, mode.label)

    override fun group() = group
    override fun getIcon() = icon
    override fun labels() = labels

    // ------------------------------------------
    // interface implementations
    // ------------------------------------------

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The group, then the mode by enum name; the mode sets all other fields again when read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(group, flags)
        parcel.writeString(mode.name)
    }

    /**
     * Branch order matters: accelerometerEnabled first, then toggleAccelerometer, then
     * cycleUserRotation. The Fix modes set none of the three, so they fall through to the last
     * branch.
     */
    override fun onClick(context: Context, view: View, item: IActionParent, sidebarId: Long): ClickEvent {
        if (accelerometerEnabled != null) {
            Settings.System.putInt(
                context.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                accelerometerEnabled!!.toInt()
            )
        } else if (toggleAccelerometer != null) {
            // The two-argument getInt throws Settings.SettingNotFoundException when the setting is
            // absent.
            val rotationDisabled = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 0
            if (rotationDisabled) {
                Settings.System.putInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
            } else {
                Settings.System.putInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
                // Example: ToggleAuto90 with auto-rotate on writes 0 to ACCELEROMETER_ROTATION and
                // then 1 (ROTATION_90) to USER_ROTATION, locking the screen in landscape.
                // ToggleAutoManual has -1 here and only turns auto-rotate off.
                if (userRotation != -1) {
                    Settings.System.putInt(context.contentResolver, Settings.System.USER_ROTATION, userRotation)
                }
            }
        } else if (cycleUserRotation != null) {
            val current = Settings.System.getInt(context.contentResolver, Settings.System.USER_ROTATION)
            // Example for Toggle0_90: if USER_ROTATION is 0 it becomes 1 (ROTATION_90), and any
            // other value, including 3, becomes 0. Auto-rotate is not changed here, so
            // USER_ROTATION only takes effect while auto-rotate is off.
            Settings.System.putInt(context.contentResolver, Settings.System.USER_ROTATION, if (current == userRotation) alternateRotation else userRotation)
        } else {
            // Fix modes turn auto-rotate off first, so the USER_ROTATION written next is the one
            // applied.
            Settings.System.putInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
            Settings.System.putInt(context.contentResolver, Settings.System.USER_ROTATION, userRotation)
        }
        return ClickEvent.ItemStarted
    }

    // ------------------------------------------
    // custom members
    // ------------------------------------------

    override fun permission(): Permission? {
        return Permission.AccessManageWriteSettings
    }

    /**
     * Switches this instance to toggle mode, using the given rotation when auto-rotate is turned
     * off, and returns this for chaining. If it is called after init, fields set earlier stay set,
     * and onClick's branch order decides which one applies.
     */
    fun withUserRotation(userRotation: Int): ActionScreenOrientation {
        toggleAccelerometer = true
        this.userRotation = userRotation
        return this
    }

    /**
     * Switches this instance to cycling between userRotation and altRotation. An
     * accelerometerEnabled or toggleAccelerometer value that is already set still takes precedence
     * in onClick.
     */
    fun withCycleRotation(userRotation: Int, altRotation: Int): ActionScreenOrientation {
        cycleUserRotation = true
        this.userRotation = userRotation
        this.alternateRotation = altRotation
        return this
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionScreenOrientation> =
            object : Parcelable.Creator<ActionScreenOrientation> {
                // Rebuilds through the constructor so init restores all mode fields. Mode.valueOf
                // throws IllegalArgumentException for an unknown name, and a null group or string
                // fails on the !! checks.
                override fun createFromParcel(`in`: Parcel): ActionScreenOrientation {
                    return ActionScreenOrientation(
                        `in`.readParcelable<IActionGroupEnum>(ActionScreenOrientation::class.java.classLoader)!!,
                        Mode.valueOf(`in`.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<ActionScreenOrientation?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Maps true to 1 and false to 0, the two values ACCELEROMETER_ROTATION takes.
         */
        fun Boolean.toInt() = if (this) 1 else 0
    }

    /**
     * Each mode carries only its icon and two string resources; its rotation behaviour comes from
     * the init block, so a new constant also needs a branch there.
     */
    enum class Mode(val icon: ActionIcon, val shortLabel: Int, val label: Int) {
        Auto(ActionIcon.IconicsActionIcon("gmd-screen-rotation"), R.string.action_orientation_auto_short, R.string.action_orientation_auto),
        Manual(ActionIcon.IconicsActionIcon("gmd-screen-lock-rotation"), R.string.action_orientation_manual_short, R.string.action_orientation_manual),
        ToggleAutoManual(ActionIcon.SpecialActionIcon("gmd-screen-rotation", "gmd-screen-lock-rotation", ISpecialIcon.Mode.ToggleHorizontal), R.string.action_orientation_toggle_auto_manual_short, R.string.action_orientation_toggle_auto_manual),
        Fix0(ActionIcon.IconicsActionIcon("gmd-stay-current-portrait"), R.string.action_orientation_0_short, R.string.action_orientation_0),
        Fix90(ActionIcon.IconicsActionIcon("gmd-stay-current-landscape"), R.string.action_orientation_90_short, R.string.action_orientation_90),
        Fix180(ActionIcon.IconicsActionIcon("gmd-stay-current-portrait"), R.string.action_orientation_180_short, R.string.action_orientation_180),
        Fix270(ActionIcon.IconicsActionIcon("gmd-stay-current-landscape"), R.string.action_orientation_270_short, R.string.action_orientation_270),
        ToggleAuto0(ActionIcon.SpecialActionIcon("gmd-screen-rotation", "gmd-stay-current-portrait", ISpecialIcon.Mode.ToggleHorizontal), R.string.action_orientation_toggle_auto_0_short, R.string.action_orientation_toggle_auto_0),
        ToggleAuto90(ActionIcon.SpecialActionIcon("gmd-screen-rotation", "gmd-stay-current-landscape", ISpecialIcon.Mode.ToggleHorizontal), R.string.action_orientation_toggle_auto_90_short, R.string.action_orientation_toggle_auto_90),
        ToggleAuto180(ActionIcon.SpecialActionIcon("gmd-screen-rotation", "gmd-stay-current-portrait", ISpecialIcon.Mode.ToggleHorizontal), R.string.action_orientation_toggle_auto_180_short, R.string.action_orientation_toggle_auto_180),
        ToggleAuto270(ActionIcon.SpecialActionIcon("gmd-screen-rotation", "gmd-stay-current-landscape", ISpecialIcon.Mode.ToggleHorizontal), R.string.action_orientation_toggle_auto_270_short, R.string.action_orientation_toggle_auto_270),
        Toggle0_90(ActionIcon.SpecialActionIcon("gmd-stay-current-portrait", "gmd-stay-current-landscape", ISpecialIcon.Mode.ToggleHorizontal), R.string.action_orientation_toggle_0_90_short, R.string.action_orientation_toggle_0_90),
        Toggle0_270(ActionIcon.SpecialActionIcon("gmd-stay-current-portrait", "gmd-stay-current-landscape", ISpecialIcon.Mode.ToggleHorizontal), R.string.action_orientation_toggle_0_270_short, R.string.action_orientation_toggle_0_270),
        Toggle180_90(ActionIcon.SpecialActionIcon("gmd-stay-current-portrait", "gmd-stay-current-landscape", ISpecialIcon.Mode.ToggleHorizontal), R.string.action_orientation_toggle_180_90_short, R.string.action_orientation_toggle_180_90),
        Toggle180_270(ActionIcon.SpecialActionIcon("gmd-stay-current-portrait", "gmd-stay-current-landscape", ISpecialIcon.Mode.ToggleHorizontal), R.string.action_orientation_toggle_180_270_short, R.string.action_orientation_toggle_180_270)
    }
}
