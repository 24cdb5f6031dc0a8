/*
 * Lazily creates one platform AppWidgetManager and one LauncherAppWidgetHost, and reference-counts
 * listening on that host so that several users can share it. The fields are shared state:
 * initialize fills both on first use, and every other method calls it first.
 * requireAppWidgetManager is the exception and throws if nothing has initialized the fields yet.
 * Each startListening should be matched by a stopListening to keep the count balanced.
 */
package com.michaelflisar.everywherelauncher.db.utils

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IAppWidgetManager
import com.michaelflisar.everywherelauncher.db.R
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.widgets.LauncherAppWidgetHost
import com.michaelflisar.lumberjack.L

import timber.log.Timber

internal object AppWidgetManagerImpl : IAppWidgetManager {

    /**
     * Number of startListening calls not yet matched by stopListening; only the 0→1 and 1→0
     * transitions touch the host.
     */
    override var listenerCount = 0
    var appWidgetManager: AppWidgetManager? = null
    var appWidgetHost: LauncherAppWidgetHost? = null

    override fun initialize() {
        // Both instances are created together, so a non-null manager also means the host exists
        // and the later host!! calls cannot throw.
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(AppProvider.app.getContext())
            appWidgetHost =
                LauncherAppWidgetHost(AppProvider.app.getContext(), R.string.app_name)
        }
    }

    fun getAppWidgetProviderInfo(widget: IDBWidget): AppWidgetProviderInfo? {
        initialize()
        // The widget must already have an id, because the !! throws on null.
        return appWidgetManager?.getAppWidgetInfo(widget.getWidgetId()!!)
    }

    override fun requireAppWidgetManager() = appWidgetManager!!

    // the host is only started for the first registered listener
    fun startListening(): Boolean {
        initialize()
        listenerCount++
        var ok = true;
        if (listenerCount == 1) {
            try {
                appWidgetHost!!.startListening();
            } catch (e: RuntimeException) {
                // Only the first caller can see false. The count was still incremented, so that
                // caller must still call stopListening to bring it back to zero.
                ok = false
                if (L.isEnabled() && Timber.treeCount() > 0) {
                    Timber.b(e);
                }
            }
        }
        if (L.isEnabled() && Timber.treeCount() > 0) {
            Timber.d("startListening: " + listenerCount);
        }
        return ok
    }

    // the host is only stopped once the last listener is gone
    fun stopListening() {
        initialize()
        listenerCount--
        if (listenerCount == 0) {
            try {
                appWidgetHost!!.stopListening();
            } catch (e: RuntimeException) {
                if (L.isEnabled() && Timber.treeCount() > 0) {
                    Timber.b(e);
                }
            }
        }
        if (L.isEnabled() && Timber.treeCount() > 0) {
            Timber.d("stopListening: " + listenerCount);
        }
    }
}
