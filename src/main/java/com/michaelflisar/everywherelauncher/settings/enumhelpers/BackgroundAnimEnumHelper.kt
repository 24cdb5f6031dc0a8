/*
 * Lets a settings spinner offer BackgroundAnim choices and convert between stored values and
 * spinner positions.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.BackgroundAnim
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for BackgroundAnim. Titles and both conversions come from BackgroundAnim,
 * keeping positions aligned.
 */
object BackgroundAnimEnumHelper : ISettingsSpinnerEnumHelper {
    /**
     * The titles are read once, when the object is first used, so later changes to BackgroundAnim
     * titles are not picked up.
     */
    override val titles = BackgroundAnim.getTitles().toList()
    override fun valueToId(value: Int) = BackgroundAnim.getListId(value)
    override fun idToValue(id: Int) = BackgroundAnim.getListIndex(id)
}
