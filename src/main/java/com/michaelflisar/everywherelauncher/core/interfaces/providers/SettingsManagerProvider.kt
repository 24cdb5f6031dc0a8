/*
 * Global holder for ISettingsManager; reading it before assignment throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object SettingsManagerProvider {
    lateinit var instance: ISettingsManager
}
