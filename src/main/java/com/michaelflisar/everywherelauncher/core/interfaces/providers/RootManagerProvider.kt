/*
 * Holds the app-wide IRootManager; reading instance before assignment throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object RootManagerProvider {
    lateinit var instance: IRootManager
}
