/*
 * Holds the app-wide ISimpleVersionManager; reading instance before assignment throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object SimpleVersionManagerProvider {
    lateinit var instance: ISimpleVersionManager
}
