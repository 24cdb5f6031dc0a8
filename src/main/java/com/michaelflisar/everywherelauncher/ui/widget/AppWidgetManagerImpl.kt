/*
 * Lazily creates one AppWidgetManager and one LauncherAppWidgetHost from the app context, and
 * counts the callers of the host. The host starts listening on the first acquireHost and stops on
 * the last releaseHost. Every public entry point calls startListening() first. The host and
 * widgetManager getters throw if they are read before any such call.
 */
package com.michaelflisar.everywherelauncher.ui.widget

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IAppWidgetManager
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.lumberjack.L

import timber.log.Timber

object AppWidgetManagerImpl : IAppWidgetManager {

    private var appWidgetManager: AppWidgetManager? = null
    private var appWidgetHost: LauncherAppWidgetHost? = null

    /**
     * Despite its name, this only creates the manager and host once; the host itself starts
     * listening in acquireHost. Both fields are set together, so checking the manager also guards
     * the host.
     */
    override fun startListening() {
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(AppProvider.app.getContext())
            appWidgetHost = LauncherAppWidgetHost(AppProvider.app.getContext() ,R.string.app_name)
        }
    }

    override val host: AppWidgetHost get() = appWidgetHost!!

    override val widgetManager: AppWidgetManager get() = appWidgetManager!!

    override fun getProviderInfo(widgetId: Int): AppWidgetProviderInfo? {
        startListening()
        return appWidgetManager?.getAppWidgetInfo(widgetId)
    }

    /**
     * Number of acquireHost calls that no releaseHost has matched yet.
     */
    private var listenerCount: Int = 0

    fun getListenerCount() = listenerCount

    fun setListenerCount(count: Int) {
        listenerCount = count
    }

    /**
     * Starts the host only when the count goes from 0 to 1, so three acquires start it once.
     * Returns false only if that start throws, and the count stays incremented, so a matching
     * releaseHost is still needed.
     */
    fun acquireHost(): Boolean {
        startListening()
        setListenerCount(getListenerCount() + 1)
        var success = true
        if (getListenerCount() == 1) {
            try {
                appWidgetHost!!.startListening()
            } catch (e: RuntimeException) {
                if (L.b.b() && Timber.treeCount() > 0) {
                    Timber.d(e)
                }
                success = false
            }

        }
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("startListening: ${getListenerCount()}")
        }
        return success
    }
    /**
     * Stops the host only when the count reaches exactly 0. A release with no prior acquire takes
     * the count to -1, and the next acquire then only brings it back to 0 without starting the
     * host.
     */
    fun releaseHost() {
        startListening()
        setListenerCount(getListenerCount() - 1)
        if (getListenerCount() == 0) {
            try {
                appWidgetHost!!.stopListening()
            } catch (e: RuntimeException) {
                if (L.b.b() && Timber.treeCount() > 0) {
                    Timber.d(e)
                }
            }

        }
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("stopListening: ${getListenerCount()}")
        }
    }
}
