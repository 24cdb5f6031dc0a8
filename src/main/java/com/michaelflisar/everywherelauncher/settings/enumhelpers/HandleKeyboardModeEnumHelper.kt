/*
 * Lets a settings spinner offer HandleKeyboardMode choices and convert between stored values and
 * list positions.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.HandleKeyboardMode
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for HandleKeyboardMode. Titles and both conversions come from
 * HandleKeyboardMode, keeping positions aligned.
 */
object HandleKeyboardModeEnumHelper : ISettingsSpinnerEnumHelper {
    override fun valueToId(value: Int) = HandleKeyboardMode.getListId(value)
    /**
     * getListIndex turns a spinner position back into a stored HandleKeyboardMode value, reversing
     * valueToId.
     */
    override fun idToValue(id: Int) = HandleKeyboardMode.getListIndex(id)
    override val titles = HandleKeyboardMode.getTitles().toList()
}
