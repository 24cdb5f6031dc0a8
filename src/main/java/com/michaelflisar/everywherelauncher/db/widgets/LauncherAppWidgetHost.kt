package com.michaelflisar.everywherelauncher.db.widgets

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetProviderInfo
import android.content.Context

class LauncherAppWidgetHost(context: Context, hostId: Int) : AppWidgetHost(context, hostId) {

    // overwritten to create launcher specific host views which handle touch and long presses in  a special way!
    override fun onCreateView(context: Context, appWidgetId: Int, appWidget: AppWidgetProviderInfo): AppWidgetHostView {
        return LauncherAppWidgetHostView(context)
    }

    override fun stopListening() {
        super.stopListening()
        // Drops the views the host tracked once listening stops, so later views are created again
        // through onCreateView.
        clearViews()
    }

}
