/*
 * Lets a settings spinner show and store ActionFolderIconMode choices by converting between stored
 * values and list positions.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.ActionFolderIconMode
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for ActionFolderIconMode. Titles, valueToId and idToValue all read
 * ActionFolderIconMode, so their positions stay aligned.
 */
object ActionFolderIconModeEnumHelper : ISettingsSpinnerEnumHelper {
    override val titles = ActionFolderIconMode.getTitles().toList()
    /**
     * getListId turns a stored value into its list position, and getListIndex goes the other way,
     * so a saved choice only reselects the right row if the two agree.
     */
    override fun valueToId(value: Int) = ActionFolderIconMode.getListId(value)
    override fun idToValue(id: Int) = ActionFolderIconMode.getListIndex(id)
}
