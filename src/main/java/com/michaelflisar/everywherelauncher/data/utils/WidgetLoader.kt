/*
 * Lists installed app-widget providers as widget items sorted by WidgetSetupManager.COMPARATOR.
 * The host starts listening before the providers are read. A failure while reading is logged and
 * yields an empty list rather than an exception. Providers for which the model creator returns
 * null are dropped.
 */
package com.michaelflisar.everywherelauncher.data.utils

import android.appwidget.AppWidgetProviderInfo
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppWidgetManagerProvider
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppWidgetItem
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.lumberjack.L
import timber.log.Timber
import java.util.Collections

object WidgetLoader {



    // -----------------------
    // Public functions
    // -----------------------

    fun getWidgets(): ArrayList<IPhoneAppWidgetItem> {
        AppWidgetManagerProvider.appWidgetManager.startListening()

        val infos = ArrayList<AppWidgetProviderInfo>()
        try {
            infos.addAll(AppWidgetManagerProvider.appWidgetManager.widgetManager.installedProviders)
        } catch (e: Exception) {
            if (L.b() && Timber.treeCount() > 0) Timber.d(e)
        }

        val list = ArrayList<IPhoneAppWidgetItem>(infos.size)

        for (i in 0 until infos.size) {
            CoreModelCreatorProvider.instance.createPhoneAppWidgetItem(infos.get(i))?.let { list += it }
        }

        // The comparator is read at sort time, so a replacement assigned to the var takes effect
        // here.
        Collections.sort(list, WidgetSetupManager.COMPARATOR)

        return ArrayList<IPhoneAppWidgetItem>(list)
    }
}
