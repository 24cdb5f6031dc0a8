package com.michaelflisar.everywherelauncher.ui.providers

object SettingsUIProvider {
    /**
     * Must be set before the settings screens list handles and sidebars. An unset read throws.
     */
    lateinit var instance: ISettingsUIProvider

    var settingsUIProvider: ISettingsUIProvider
        get() = instance
        set(value) {
            instance = value
        }
}
