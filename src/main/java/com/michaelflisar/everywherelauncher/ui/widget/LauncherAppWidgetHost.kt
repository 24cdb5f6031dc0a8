/*
 * Hosts app widgets in LauncherAppWidgetHostView instances, which onCreateView returns for every
 * widget id. All created views are discarded through clearViews each time listening stops.
 */
package com.michaelflisar.everywherelauncher.ui.widget

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetProviderInfo
import android.content.Context

class LauncherAppWidgetHost(context: Context, hostId: Int) : AppWidgetHost(context, hostId) {

    override fun onCreateView(
            context: Context,
            appWidgetId: Int,
            appWidget: AppWidgetProviderInfo
    ): AppWidgetHostView = LauncherAppWidgetHostView(context)

    override fun stopListening() {
        super.stopListening()
        clearViews()
    }
}
