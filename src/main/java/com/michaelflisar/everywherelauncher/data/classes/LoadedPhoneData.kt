/*
 * Holds the apps, widgets, shortcuts, contacts, icon packs and icon-pack apps passed in at
 * construction and exposes them through ILoadedPhoneData. Every getter returns the very collection
 * it was given, so changes made by callers change this object's state. Only getContacts with true
 * builds a new list.
 */
package com.michaelflisar.everywherelauncher.data.classes

import com.michaelflisar.everywherelauncher.core.models.IIconPack
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppWidgetItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact
import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData

class LoadedPhoneData(private val installedApps: ArrayList<IPhoneAppItem>,
                      private val installedWidgets: ArrayList<IPhoneAppWidgetItem>,
                      private val installedShortcuts: ArrayList<IPhoneAppItem>,
                      private val contacts: ArrayList<IPhoneContact>,
                      private val iconPacks: HashMap<String, IIconPack>,
                      private val iconPackApps: ArrayList<IPhoneAppItem>) : ILoadedPhoneData {


    /**
     * True returns a new filtered list of contacts that have at least one phone number; false
     * returns the backing list itself.
     */
    override fun getContacts(onlyWithPhoneNumber: Boolean): List<IPhoneContact> {
        return if (onlyWithPhoneNumber)
            contacts.filter { it.getPhoneNumbers().isNotEmpty() }
        else
            contacts
    }

    override fun getAllContacts(): ArrayList<IPhoneContact> {
        return contacts
    }

    override fun getAppItems(): ArrayList<IPhoneAppItem> {
        return installedApps
    }

    override fun getAppWidgets(): ArrayList<IPhoneAppWidgetItem> {
        return installedWidgets
    }

    override fun getShortcutItems(): ArrayList<IPhoneAppItem> {
        return installedShortcuts
    }

    override fun getIconPackApps(): ArrayList<IPhoneAppItem> {
        return iconPackApps
    }

    override fun getIconPacks(): HashMap<String, IIconPack> {
        return iconPacks
    }
}
