/*
 * Lets a settings spinner offer BackgroundMode choices and translate between stored values and
 * rows.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.BackgroundMode
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for BackgroundMode. Titles and both conversions come from BackgroundMode,
 * keeping positions aligned.
 */
object BackgroundModeEnumHelper : ISettingsSpinnerEnumHelper {
    override val titles = BackgroundMode.getTitles().toList()
    /**
     * The conversion lives in the shared getListId extension, so any change to the order of
     * BackgroundMode must be made there, not here.
     */
    override fun valueToId(value: Int) = BackgroundMode.getListId(value)
    override fun idToValue(id: Int) = BackgroundMode.getListIndex(id)
}
