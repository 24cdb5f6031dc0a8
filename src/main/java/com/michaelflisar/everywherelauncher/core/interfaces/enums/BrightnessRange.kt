/*
 * Brightness scales, each with an id, a name resource and the highest value of that scale, for
 * example 255 for Default. toString returns the id, so Custom4000 prints as "2", and the companion
 * lists all values through IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.R

enum class BrightnessRange(override val id: Int, @StringRes override val nameResId: Int, val maxValue: Int) : IEnumWithIdAndName {

    Default(0, R.string.brightness_mode_default, 255),
    Custom1024(1, R.string.brightness_mode_custom1023, 1023),
    Custom4000(2, R.string.brightness_mode_custom3999, 3999);

    override fun toString() = id.toString()

    companion object : IEnumHelper<BrightnessRange> {
        override fun getValues(): Array<BrightnessRange> = values()
    }
}
