/*
 * Turns a launcher action into writes of the system screen brightness settings through
 * Settings.System, with the Mode choosing what is written. onClick dispatches on the mode. Mode
 * switches write SCREEN_BRIGHTNESS_MODE directly. Fixed levels and toggles convert a percentage to
 * a raw value with toRawBrightness. Increase and Decrease read the current value, step it by ten
 * percent and show a toast. The raw scale comes from the user-selected BrightnessRange via
 * getMaxBrightness, and on Android P and later an optional lookup remaps values in both
 * directions. The object is Parcelable: writeToParcel stores the group and then the mode name, and
 * CREATOR reads them back in that same order.
 */
package com.michaelflisar.everywherelauncher.actions.implementations.brightness

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.actions.utils.BrightnessLookupAndroidP
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.BrightnessRange
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.images.ISpecialIcon
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import timber.log.Timber
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * One action per Mode constant; group and mode are the only state, and they are all that gets
 * parcelled.
 */
class ActionBrightness(
    private val group: IActionGroupEnum,
    private val mode: Mode
) : IAction {

    private val icon = mode.icon
    /**
     * Built once from the group's name resource and the mode's two label resources.
     */
    private val labels = ActionLabels.createSimpleActionLabel(group.nameResId, mode.shortLabel, mode.label)

    override fun labels(): ActionLabels = labels

    override fun group(): IActionGroupEnum = group

    override fun getIcon(): ActionIcon = icon

    /**
     * Every mode writes to Settings.System, so each instance reports this same permission.
     */
    override fun permission(): Permission? = Permission.AccessManageWriteSettings

    /**
     * Returns ItemStarted for every mode except Increase and Decrease, which return
     * ClickEvent.None early.
     */
    override fun onClick(context: Context, view: View, item: IActionParent, sidebarId: Long): ClickEvent {
        when (mode) {
            Mode.Auto -> Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
            Mode.Manual -> Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
            Mode.ToggleAutoManual -> {
                // getInt without a default throws SettingNotFoundException if the mode setting is
                // absent.
                val modeSetting = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
                // Any value other than manual, automatic included, switches to manual; only manual
                // switches to automatic.
                val newValue = if (modeSetting != Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL else Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, newValue)
            }
            Mode.Max -> setManualBrightness(context, 100)
            Mode.Medium -> setManualBrightness(context, 50)
            Mode.Min -> setManualBrightness(context, 0)
            Mode.ToggleAutoMax -> toggleAutoAndSetBrightness(context, 100)
            Mode.ToggleAutoMedium -> toggleAutoAndSetBrightness(context, 50)
            Mode.ToggleAutoMin -> toggleAutoAndSetBrightness(context, 0)
            Mode.Increase -> {
                adjustBrightness(context, +10)
                return ClickEvent.None
            }
            Mode.Decrease -> {
                adjustBrightness(context, -10)
                return ClickEvent.None
            }
        }
        return ClickEvent.ItemStarted
    }

    /**
     * Works in percent rather than raw units. For example, with maxValue 255 and a current value
     * of 140, ui is about 54.9, which snaps to 50; adding +10 gives 60, and toRawBrightness(60)
     * writes 153.
     */
    private fun adjustBrightness(context: Context, adjustment: Int) {
        // Forces manual mode first, so the stepped level is written with automatic brightness off.
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)

        val currentValue = readCurrentBrightness(context)
        val maxValue = getMaxBrightness()

        // current value in percent, snapped to steps of 10
        val ui = currentValue.toFloat() / maxValue * 100f
        var nextValue = round(ui / 10f).roundToInt() * 10 + adjustment

        // Clamps to 0..100 so repeated steps stop at the ends; the toast then shows the clamped
        // percentage.
        nextValue = when {
            nextValue < 0 -> 0
            nextValue > 100 -> 100
            else -> nextValue
        }

        val newValue = toRawBrightness(nextValue)

        // Logs only when the logging flag is on and at least one Timber tree is planted.
        if (L.b() && Timber.treeCount() > 0) Timber.d("Brightness values: ${currentValue} | user selected max: ${maxValue} | newValue ($nextValue%): $newValue")

        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, newValue)
        Toast.makeText(context, context.getString(R.string.info_toast_brightness, nextValue), Toast.LENGTH_SHORT).show()
    }

    /**
     * Maps 0..100 percent onto 0..maxValue. With maxValue 255, 50 percent gives round(127.5),
     * which is 128.
     */
    private fun toRawBrightness(percentage: Int): Int {

        // get max value
        val maxValue = getMaxBrightness()

        var value = round(percentage * maxValue.toFloat() / 100f).toInt()
        // Clamps the result, so percentages outside 0..100 still yield a value within the selected
        // range.
        value = when {
            value < 0 -> 0
            value > maxValue -> maxValue
            else -> value
        }

        // The lookup is called with true here, while readCurrentBrightness passes false for the
        // reverse direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && PrefManager.getPreferenceManager().enableBrightnessAndroidPPlusMode()) {
            // the lookup works on a 0..255 range, scale its result back to the selected range
            val newValue = BrightnessLookupAndroidP.lookup(if (maxValue != 255) round(value.toFloat() / maxValue * 255f).toInt() else value, true)
            val correctedValue = if (maxValue != 255) {
                round(newValue / 255f * maxValue).toInt()
            } else newValue
            if (L.b() && Timber.treeCount() > 0) Timber.d("Lookup TARGET ($percentage%): $value => $newValue => $correctedValue")
            value = correctedValue
        }

        return value
    }

    /**
     * Returns the brightness in the selected range's scale, so adjustBrightness can divide it by
     * getMaxBrightness to get a percentage.
     */
    private fun readCurrentBrightness(context: Context) : Int {
        val maxValue = getMaxBrightness()
        // This throws SettingNotFoundException if the brightness setting is absent. With the
        // Android P mode on, the returned value is the slider position in the selected range, not
        // the raw setting.
        var value = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && PrefManager.getPreferenceManager().enableBrightnessAndroidPPlusMode()) {
            // scale to the 0..255 range the lookup works on
            val lookupValue = if (maxValue != 255) {
                round(value.toFloat() / maxValue * 255f).toInt()
            } else value
            // the lookup's 0..255 result is scaled back to the selected range
            val gammaValue = BrightnessLookupAndroidP.lookup(lookupValue, false)
            val correctedValue = if (maxValue != 255) round(gammaValue / 255f * maxValue).toInt() else gammaValue
            if (L.b() && Timber.treeCount() > 0) Timber.d("Lookup CURRENT: $value => $lookupValue => $correctedValue")
            value = correctedValue
        }
        return value
    }

    /**
     * Re-read on every call, so a changed range preference applies without recreating the action.
     * A stored id outside the enum's indices throws ArrayIndexOutOfBoundsException.
     */
    private fun getMaxBrightness(): Int {
        return BrightnessRange.values()[PrefManager.getPreferenceManager().brightnessRangeModeId()].maxValue
    }

    /**
     * Sets manual mode before writing the level, so the level is written with automatic brightness
     * already switched off.
     */
    private fun setManualBrightness(context: Context, percentage: Int) {
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, toRawBrightness(percentage))
    }

    /**
     * Writes the level after flipping the mode in either direction, so the level is also stored
     * when switching to automatic.
     */
    private fun toggleAutoAndSetBrightness(context: Context, percentage: Int) {
        val modeSetting = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
        // This is the mirror of the ToggleAutoManual check: only manual goes to automatic, and
        // anything else goes to manual.
        val newValue = if (modeSetting == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC else Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, newValue)
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, toRawBrightness(percentage))
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in CREATOR.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(group, flags)
        // Stores the constant's name, so renaming a Mode constant breaks restoring older parcels
        // through Mode.valueOf.
        dest.writeString(mode.name)
    }

    /**
     * Each constant bundles an Iconics icon name, or a pair of them for the toggles, with short
     * and long label string resources.
     */
    enum class Mode(
        val icon: ActionIcon,
        val shortLabel: Int,
        val label: Int
    ) {
        Auto(ActionIcon.IconicsActionIcon("gmd-brightness-auto"), R.string.action_brightness_auto_short, R.string.action_brightness_auto),
        Manual(ActionIcon.IconicsActionIcon("gmd-brightness-high"), R.string.action_brightness_manual_short, R.string.action_brightness_manual),
        ToggleAutoManual(ActionIcon.SpecialActionIcon("gmd-brightness-auto", "gmd-brightness-high", ISpecialIcon.Mode.ToggleHorizontal), R.string.action_brightness_toggle_short, R.string.action_brightness_toggle),
        Max(ActionIcon.IconicsActionIcon("gmd-brightness-high"), R.string.action_brightness_high_short, R.string.action_brightness_high),
        Medium(ActionIcon.IconicsActionIcon("gmd-brightness-medium"), R.string.action_brightness_medium_short, R.string.action_brightness_medium),
        Min(ActionIcon.IconicsActionIcon("gmd-brightness-low"), R.string.action_brightness_low_short, R.string.action_brightness_low),
        ToggleAutoMax(ActionIcon.SpecialActionIcon("gmd-brightness-auto", "gmd-brightness-high", ISpecialIcon.Mode.ToggleHorizontal), R.string.action_brightness_toggle_auto_high_short, R.string.action_brightness_toggle_auto_high),
        ToggleAutoMedium(ActionIcon.SpecialActionIcon("gmd-brightness-auto", "gmd-brightness-medium", ISpecialIcon.Mode.ToggleHorizontal), R.string.action_brightness_toggle_auto_medium_short, R.string.action_brightness_toggle_auto_medium),
        ToggleAutoMin(ActionIcon.SpecialActionIcon("gmd-brightness-auto", "gmd-brightness-low", ISpecialIcon.Mode.ToggleHorizontal), R.string.action_brightness_toggle_auto_low_short, R.string.action_brightness_toggle_auto_low),
        Increase(ActionIcon.IconicsActionIcon("gmd-add"), R.string.action_brightness_increase_short, R.string.action_brightness_increase),
        Decrease(ActionIcon.IconicsActionIcon("gmd-remove"), R.string.action_brightness_decrease_short, R.string.action_brightness_decrease)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionBrightness> {
            override fun createFromParcel(parcel: Parcel): ActionBrightness {
                // Reads the group first and the mode name second. The !! operators throw if either
                // value is null, and valueOf throws for an unknown name.
                return ActionBrightness(parcel.readParcelable(ActionBrightness::class.java.classLoader)!!, Mode.valueOf(parcel.readString()!!))
            }
            // Fills the new array with nulls, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<ActionBrightness?> = arrayOfNulls(size)
        }
    }
}
