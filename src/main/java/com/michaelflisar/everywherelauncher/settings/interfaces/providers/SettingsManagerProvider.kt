/*
 * Global holder for the ISettingsManager; reading instance before it is assigned throws.
 */
package com.michaelflisar.everywherelauncher.settings.interfaces.providers

object SettingsManagerProvider {
    lateinit var instance : ISettingsManager
}
