package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable

import com.michaelflisar.everywherelauncher.core.interfaces.IApp

interface IAppUtil {

    /**
     * By default there is no label, the intent is not a shortcut, and errors are shown.
     */
    fun startActivity(intent: Intent, label: String? = null, isShortcut: Boolean = false, showError: Boolean = true)
    /**
     * Same defaults as startActivity, but the outcome is returned as a Boolean.
     */
    fun startActivitySafely(intent: Intent, label: String? = null, isShortcut: Boolean = false, showError: Boolean = true): Boolean
    fun parseComponentName(componentString: String): ComponentName?
    fun isResolveFiltered(map: HashMap<String, Int>?, info: ResolveInfo): Boolean
    /**
     * Without an activity the package's icon is returned; null when neither is found.
     */
    fun getAppIcon(packageName: String, activity: String?): Drawable?
    fun getAppLabel(packageName: String): String?
    fun openPlayStorePage(packageName: String)
    /**
     * Unlike getAppIcon, this may return null.
     */
    fun getActivityIcon(component: ComponentName?): Drawable?
    fun getIconForPackage(packageName: String): Drawable?
    fun getComponentFor(packageName: String): ComponentName?
    fun findComponent(packageName: String, className: String): ComponentName

    fun showAppDetails(packageName: String)
    fun uninstallPackage(packageName: String)
    fun startApp(app: IApp)

}
