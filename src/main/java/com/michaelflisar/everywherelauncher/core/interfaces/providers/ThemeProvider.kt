/*
 * Holds the app-wide ITheme; reading instance before assignment throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object ThemeProvider {
    lateinit var instance: ITheme
}
