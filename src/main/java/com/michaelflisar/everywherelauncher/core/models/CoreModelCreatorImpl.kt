/*
 * Singleton implementation of ICoreModelCreator that builds contacts, phone numbers, WhatsApp
 * contacts, icon items, app items and widget items by passing its arguments to their constructors.
 * The phone app factories can also start loadInfoInBackground on the new item, so the item is
 * returned at once and its name fields fill in later. Widget items always have
 * updateVersionAllowed called before they are returned.
 */
package com.michaelflisar.everywherelauncher.core.models

import android.appwidget.AppWidgetProviderInfo
import android.content.pm.ResolveInfo
import android.net.Uri

import com.michaelflisar.everywherelauncher.core.models.contacts.PhoneContact
import com.michaelflisar.everywherelauncher.core.models.contacts.PhoneNumber
import com.michaelflisar.everywherelauncher.core.models.contacts.RawContactData
import com.michaelflisar.everywherelauncher.core.models.contacts.WhatsAppContact
import com.michaelflisar.everywherelauncher.core.models.providers.ICoreModelCreator

object CoreModelCreatorImpl : ICoreModelCreator {

    override fun createRawContactData(sortId: Long, accountId: Int, accountType: String): RawContactData {
        return RawContactData(sortId, accountId, accountType)
    }

    override fun createIconItemFromUri(uri: Uri): IconItemData {
        return IconItemData(uri)
    }

    /**
     * With loadInfo false, no lookup starts, and the name fields stay unset until loadInfo is
     * called.
     */
    override fun createPhoneAppItem(packageName: String?, loadInfo: Boolean): PhoneAppItem {
        return PhoneAppItem(packageName).apply {
            if (loadInfo)
                loadInfoInBackground()
        }
    }

    override fun createIconItemFromPack(key: String?, iconPack: IIconPack?): IconItemData {
        return IconItemData(key, iconPack)
    }

    override fun createPhoneAppWidgetItem(appWidgetProviderInfo: AppWidgetProviderInfo, id: Long?): PhoneAppWidgetItem {
        return PhoneAppWidgetItem(appWidgetProviderInfo, id).apply { updateVersionAllowed() }
    }

    override fun createPhoneAppItemFromNames(packageName: String?, className: String?, loadInfo: Boolean): IPhoneAppItem {
        return PhoneAppItem(packageName).apply {
            // A null or empty class name is skipped, so className stays as the constructor left it
            // instead of becoming an empty string.
            if (!className.isNullOrEmpty())
                setActivityClassName(className)
            // Runs after the class name is set, because the lookup reads className when it is
            // subscribed.
            if (loadInfo)
                loadInfoInBackground()
        }
    }

    override fun createWhatsAppContact(id: String, status: String?, statusTimeStamp: String?): IWhatsAppContact {
        return WhatsAppContact(id, status, statusTimeStamp)
    }

    override fun createIconItemFromPackName(key: String?, iconPack: IIconPack?, packName: IIconPackName?): IconItemData {
        // Same as createIconItemFromPack, with the pack name attached afterwards.
        return IconItemData(key, iconPack).apply { setIconPackName(packName) }
    }

    override fun createIconItemFromPackMap(key: String?, iconPacks: HashMap<String, IIconPack>?): IconItemData {
        return IconItemData(key, iconPacks)
    }

    override fun createPhoneAppItemFromResolveInfo(resolveInfo: ResolveInfo, clearCache: Boolean, positions: HashMap<String, Int>?, loadInfo: Boolean): PhoneAppItem {
        // clearCache and positions go to the PhoneAppItem constructor unchanged; the background
        // load starts only once construction has finished.
        return PhoneAppItem(resolveInfo, clearCache, positions).apply {
            if (loadInfo)
                loadInfoInBackground()
        }
    }

    override fun createPhoneContact(id: Int, rawDatas: ArrayList<IRawContactData>, photoUri: String?, visible: Boolean, lastIndexOfElement: Long, whatsAppContact: IWhatsAppContact?, uniqueId: Long?): PhoneContact {
        return PhoneContact(id, rawDatas, photoUri, visible, lastIndexOfElement, whatsAppContact, uniqueId)
    }

    override fun createPhoneNumber(name: String, number: String, type: Int, whatsAppContact: IWhatsAppContact?): PhoneNumber {
        return PhoneNumber(name, number, type, whatsAppContact)
    }
}
