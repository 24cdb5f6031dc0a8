/*
 * Holds the app-wide ISetup; reading instance before assignment throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object SetupProvider {
    lateinit var instance: ISetup
}
