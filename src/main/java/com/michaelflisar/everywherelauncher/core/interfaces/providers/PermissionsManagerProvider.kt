/*
 * Holds the shared IPermissionsManager; reading an unassigned instance throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object PermissionsManagerProvider {
    lateinit var instance: IPermissionsManager
}
