/*
 * Lets a settings spinner present BrightnessRange choices and map stored values to positions and
 * back.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.core.interfaces.enums.BrightnessRange
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for BrightnessRange. Titles and both conversions come from
 * BrightnessRange, keeping positions aligned.
 */
object BrightnessRangeEnumHelper : ISettingsSpinnerEnumHelper {
    /**
     * This enum comes from the core interfaces package, not the db enums package, but it uses the
     * same title and list extensions.
     */
    override val titles = BrightnessRange.getTitles().toList()
    override fun valueToId(value: Int) = BrightnessRange.getListId(value)
    override fun idToValue(id: Int) = BrightnessRange.getListIndex(id)
}
