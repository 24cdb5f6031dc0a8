/*
 * Lets a settings spinner offer HandleStyle choices and translate between stored values and list
 * positions.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.core.interfaces.enums.HandleStyle
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for HandleStyle. Titles and both conversions come from HandleStyle,
 * keeping positions aligned.
 */
object HandleStyleEnumHelper : ISettingsSpinnerEnumHelper {
    override fun valueToId(value: Int) = HandleStyle.getListId(value)
    /**
     * HandleStyle comes from the core interfaces package, yet it shares the same extension-based
     * row mapping as the db enums.
     */
    override fun idToValue(id: Int) = HandleStyle.getListIndex(id)
    override val titles: List<String> = HandleStyle.getTitles().toList()
}
