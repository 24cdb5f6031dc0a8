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

/**
 * Reached through CoreModelCreatorProvider.instance. Nullable return types mean creation may yield
 * nothing, and callers must handle that.
 */
interface ICoreModelCreator {
    /**
     * widgetId defaults to null, so an item can be built from provider info alone, without a bound
     * widget id.
     */
    fun createPhoneAppWidgetItem(info: AppWidgetProviderInfo, widgetId: Long? = null): IPhoneAppWidgetItem?
    fun createPhoneContact(
        id: Int,
        dbContacts: java.util.ArrayList<IRawContactData?>?,
        name: String?,
        isFavorite: Boolean,
        nameID: Long,
        whatsApp: IWhatsAppContact? = null,
        customBgColor: Long? = null
    ): IPhoneContact

    /**
     * A null info is accepted here. runningPackages defaults to null and loadPackageLabelIfVisible
     * to true, so short calls pass only info and the permission flag.
     */
    fun createPhoneAppItem(
        info: ResolveInfo?,
        appHasPermissionToAccessContacts: Boolean,
        runningPackages: java.util.HashMap<String, Int>? = null,
        loadPackageLabelIfVisible: Boolean = true
    ): IPhoneAppItem?

    fun createPhoneAppItem(packageName: String, installed: Boolean = true): IPhoneAppItem?
    fun createRawContactData(contactId: Long, dbRawContact: Int, visibleID: String?): IRawContactData
    fun createWhatsAppContact(id: String, msg: String, number: String): IWhatsAppContact
    fun createPhoneNumber(nr: String?, nrName: String, nrType: Int, whatsApp: IWhatsAppContact?): IPhoneNumber
    /**
     * May return null, so callers must handle a uri that yields no icon item.
     */
    fun createIconItemFromUri(uri: Uri): IIconItemData?
    fun createIconItemFromPack(iconKey: String, iconPack: IIconPack): IIconItemData
    /**
     * Unlike createIconItemFromPack, this variant and the map-based one may return null.
     */
    fun createIconItemFromPackName(iconKey: String, iconPack: IIconPack, iconPackName: IIconPackName): IIconItemData?
    fun createIconItemFromPackMap(iconKey: String, packs: java.util.HashMap<String, IIconPack?>): IIconItemData?
    fun createPhoneAppItemFromNames(packageName: String, className: String, hasContactsPermission: Boolean): IPhoneAppItem?
}
