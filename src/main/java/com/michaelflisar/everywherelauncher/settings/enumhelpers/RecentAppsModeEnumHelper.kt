/*
 * Adapts RecentAppsMode to a settings spinner: titles is built once, on the object's first use,
 * while both conversions are forwarded to the enum's extensions on every call, with no caching.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.RecentAppsMode
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for RecentAppsMode. Titles and both conversions come from RecentAppsMode's companion,
 * keeping positions aligned.
 */
object RecentAppsModeEnumHelper : ISettingsSpinnerEnumHelper {
    override val titles = RecentAppsMode.getTitles().toList()
    /**
     * Neither conversion checks its input; for an unknown value or id the result is whatever
     * getListId or getListIndex returns.
     */
    override fun valueToId(value: Int) = RecentAppsMode.getListId(value)
    override fun idToValue(id: Int) = RecentAppsMode.getListIndex(id)
}
