/*
 * Contract for recent apps: an availability flag, loading with a Context, and checking one app.
 */
package com.michaelflisar.everywherelauncher.data.providers

import android.content.Context

interface IRecentAppsUtil {

    val isAvailable: Boolean
    fun isRecentApp(packageName: String, activityName: String?): Boolean
    fun loadRecentApps(context: Context)
}
