/*
 * Chooses what a reload refreshes: All covers apps and contacts, None covers neither.
 */
package com.michaelflisar.everywherelauncher.data.enums

enum class ReloadSetting {
    All, ContactsOnly, AppsOnly, None;

    fun shouldReloadApps(): Boolean {
        return this == All || this == AppsOnly
    }

    fun shouldReloadContacts(): Boolean {
        return this == All || this == ContactsOnly
    }

}
