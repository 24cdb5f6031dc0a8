/*
 * Read-only contract for phone data that has already been loaded. It exposes app, shortcut, widget
 * and contact collections as mutable lists, and icon packs as a string-keyed map.
 */
package com.michaelflisar.everywherelauncher.data

import com.michaelflisar.everywherelauncher.core.models.IIconPack
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppWidgetItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact

interface ILoadedPhoneData {
    fun getAppItems(): ArrayList<IPhoneAppItem>
    fun getShortcutItems(): ArrayList<IPhoneAppItem>
    fun getIconPackApps(): ArrayList<IPhoneAppItem>
    fun getAppWidgets(): ArrayList<IPhoneAppWidgetItem>
    fun getAllContacts(): ArrayList<IPhoneContact>
    fun getIconPacks(): HashMap<String, IIconPack>

    /**
     * Unlike the other getters this may return null, and what searchFullData changes is left to
     * each implementation.
     */
    fun getContacts(searchFullData: Boolean): List<IPhoneContact>?
}
