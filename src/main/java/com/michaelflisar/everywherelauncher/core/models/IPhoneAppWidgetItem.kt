/*
 * Contract for a widget offered as a sidebar item, giving its stored widget record, the system
 * provider info, which may be null, and an app label.
 */
package com.michaelflisar.everywherelauncher.core.models

import android.appwidget.AppWidgetProviderInfo
import android.os.Parcelable

import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget

interface IPhoneAppWidgetItem : Parcelable, ITextImageProvider, ISidebarItem, IAddableItem {
    fun getDbWidget(): IDBWidget
    val providerInfo: AppWidgetProviderInfo?
    val appLabel: String?
}
