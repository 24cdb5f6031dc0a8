/*
 * Wraps the platform AppWidgetManager and an AppWidgetHost; startListening acts on the host, and
 * getProviderInfo may return null for a provider id.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo

interface IAppWidgetManager {

    val widgetManager: AppWidgetManager

    val host: AppWidgetHost
    fun startListening()

    fun getProviderInfo(providerId: Int): AppWidgetProviderInfo?

}
