/*
 * Lists three per-app exclusion settings, each pairing a title string resource with an explanatory
 * info resource; unlike the other enums here, it has no numeric id.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class AppSettingType(@StringRes val titleRes: Int, @StringRes val infoRes: Int) {
    ExcludeFromRecents(R.string.settings_recent_apps_blacklist, R.string.settings_recent_apps_blacklist_info),
    BlacklistedApp(R.string.settings_blacklist, R.string.settings_blacklist_info),
    ExcludeFromAllApps(R.string.settings_recent_apps_blacklist, R.string.settings_all_apps_blacklist_info)
}
