package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.Language
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for Language. Titles and both conversions come from Language's companion,
 * keeping positions aligned.
 */
object LanguageEnumHelper : ISettingsSpinnerEnumHelper {
    override val titles = Language.getTitles().toList()
    override fun valueToId(value: Int) = Language.getListId(value)
    override fun idToValue(id: Int) = Language.getListIndex(id)
}
