/*
 * Holds one IAppWidgetManager in a lateinit field; a read before the first set throws
 * UninitializedPropertyAccessException, and each set replaces the previous value.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object AppWidgetManagerProvider {
    private lateinit var instance: IAppWidgetManager

    var appWidgetManager: IAppWidgetManager
        get() = instance
        set(value) {
            instance = value
        }
}
