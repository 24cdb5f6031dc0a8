/*
 * Looks up an app's display label and its install and update times through the system
 * PackageManager, hands them to the database manager to build an entry (saved only when saveToDb
 * is set), and wraps the result in AppNameData. Lookup failures for unknown packages or missing
 * components fall back to using the package name as the label.
 */
package com.michaelflisar.everywherelauncher.db.utils

import android.content.ComponentName
import android.content.pm.PackageManager
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.db.classes.AppNameData
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.IAppNameUtil
import com.michaelflisar.lumberjack.L
import timber.log.Timber

object AppNameUtil :
    IAppNameUtil {
    override fun createAppName(
        packageName: String,
        className: String?,
        emptyExtra: Boolean,
        saveToDb: Boolean
    ): AppNameData {
        var appName = AppNameData()
        val packageManager = AppProvider.app.getContext().packageManager
        try {
            val componentName: ComponentName = if (className != null)
                ComponentName(packageName, className)
            else
                AppUtilProvider.appUtil.getComponentFor(packageName)!!
            val activityInfo = packageManager.getActivityInfo(componentName, 0)
            var appLabel = activityInfo.loadLabel(packageManager).toString()
            // An empty activity label falls back to the application-wide label.
            if (appLabel.isEmpty()) {
                val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
                appLabel = packageManager.getApplicationLabel(applicationInfo).toString()
            }

            // These stay -1 if the package info lookup fails. That failure is only logged and does
            // not stop the entry from being created.
            var firstInstallTime: Long = -1
            var lastUpdateTime: Long = -1
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                firstInstallTime = packageInfo.firstInstallTime
                lastUpdateTime = packageInfo.lastUpdateTime
            } catch (ex: Exception) {
                if (L.b.b() && Timber.treeCount() > 0) {
                    Timber.d(ex)
                }
            }

            val appInfo =
                DBManagerProvider.instance.createAppNameEntry(packageName, className, appLabel, firstInstallTime, lastUpdateTime, saveToDb)

            // The label comes from the returned entry rather than appLabel.
            appName = AppNameData(appInfo, appInfo.appName, null, firstInstallTime, lastUpdateTime)
        } catch (e: PackageManager.NameNotFoundException) {
            // unknown app: the fallback values below are used
        } catch (e: NullPointerException) {
            // incomplete package data: the fallback values below are used
        } finally {
            // This runs after success or a caught lookup failure. For example, an unknown package
            // "com.x" gets the label "com.x".
            if (appName.label == null)
                appName.label = packageName
            // A null extra becomes "" only when emptyExtra is true.
            if (appName.extra == null && emptyExtra)
                appName.extra = ""
        }
        return appName
    }
}
