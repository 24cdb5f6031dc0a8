/*
 * Factory contract that builds the core models (app items, widgets, contacts, raw contact data,
 * phone numbers, WhatsApp contacts, icon items) from Android framework objects or plain values.
 * CoreModelCreatorProvider.instance holds one implementation of it.
 */
package com.michaelflisar.everywherelauncher.core.models.providers

import android.appwidget.AppWidgetProviderInfo
import android.content.pm.ResolveInfo
import android.net.Uri

import com.michaelflisar.everywherelauncher.core.models.IIconItemData
import com.michaelflisar.everywherelauncher.core.models.IIconPack
import com.michaelflisar.everywherelauncher.core.models.IIconPackName
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppWidgetItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact
import com.michaelflisar.everywherelauncher.core.models.IPhoneNumber
import com.michaelflisar.everywherelauncher.core.models.IRawContactData
import com.michaelflisar.everywherelauncher.core.models.IWhatsAppContact

interface ICoreModelCreator {
    /**
     * Returns a nullable item, and id defaults to null when the caller has none to give.
     */
    fun createPhoneAppWidgetItem(appWidgetProviderInfo: AppWidgetProviderInfo, id: Long? = null): IPhoneAppWidgetItem?
    fun createPhoneContact(id: Int, rawDatas: ArrayList<IRawContactData>, photoUri: String?, visible: Boolean, lastIndexOfElement: Long, whatsAppContact: IWhatsAppContact? = null, uniqueId: Long? = null): IPhoneContact
    /**
     * positions is an optional String-to-Int map and loadInfo defaults to true; unlike
     * createPhoneAppItem, the result is never null.
     */
    fun createPhoneAppItemFromResolveInfo(resolveInfo: ResolveInfo, clearCache: Boolean, positions: HashMap<String, Int>? = null, loadInfo: Boolean = true): IPhoneAppItem
    fun createPhoneAppItem(packageName: String?, loadInfo: Boolean = true): IPhoneAppItem?
    fun createRawContactData(sortId: Long, accountId: Int, accountType: String): IRawContactData
    fun createWhatsAppContact(id: String, status: String?, statusTimeStamp: String?): IWhatsAppContact
    fun createPhoneNumber(name: String, number: String, type: Int, whatsAppContact: IWhatsAppContact?): IPhoneNumber
    fun createIconItemFromUri(uri: Uri): IIconItemData?
    fun createIconItemFromPack(key: String?, iconPack: IIconPack?): IIconItemData
    /**
     * Unlike createIconItemFromPack, this also takes a pack name and may return null.
     */
    fun createIconItemFromPackName(key: String?, iconPack: IIconPack?, packName: IIconPackName?): IIconItemData?
    fun createIconItemFromPackMap(key: String?, iconPacks: HashMap<String, IIconPack>?): IIconItemData?
    fun createPhoneAppItemFromNames(packageName: String?, className: String?, loadInfo: Boolean): IPhoneAppItem?
}
