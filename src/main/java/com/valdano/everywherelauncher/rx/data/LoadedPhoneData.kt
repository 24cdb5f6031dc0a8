/*
 * Bundles the loaded phone data in one object: installed apps, widgets and shortcuts, contacts,
 * icon packs keyed by string, and icon pack apps, each held in a mutable property that callers may
 * replace.
 */
package com.valdano.everywherelauncher.rx.data

import com.valdano.everywherelauncher.classes.PhoneAppItem
import com.valdano.everywherelauncher.classes.PhoneAppWidgetItem
import com.valdano.everywherelauncher.classes.PhoneContact
import com.valdano.everywherelauncher.managers.IconPackManager

class LoadedPhoneData(
        var installedApps: ArrayList<PhoneAppItem>,
        var installedWidgets: ArrayList<PhoneAppWidgetItem>,
        var installedShortcuts: ArrayList<PhoneAppItem>,
        var contacts: ArrayList<PhoneContact>,
        var iconPacks: HashMap<String, IconPackManager.IconPack>,
        var iconPackApps: ArrayList<PhoneAppItem>
) {
    /**
     * Lists the reload scopes a caller can pick: everything, contacts only, apps only, or nothing.
     */
    enum class ReloadSetting {
        All, ContactsOnly, AppsOnly, None
    }
}
