/*
 * Holds the shared ISnackbarManager; reading an unassigned instance throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object SnackbarManagerProvider {
    lateinit var instance: ISnackbarManager
}
