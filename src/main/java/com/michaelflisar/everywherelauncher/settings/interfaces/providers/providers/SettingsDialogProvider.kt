/*
 * Global holder for the ISettingsDialog; reading instance before it is assigned throws.
 */
package com.michaelflisar.everywherelauncher.settings.interfaces.providers.providers

object SettingsDialogProvider {
    lateinit var instance: ISettingsDialog
}
