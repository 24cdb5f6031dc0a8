/*
 * Holds the shared ISidebarManager; reading an unassigned instance throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object SidebarManagerProvider {
    lateinit var instance: ISidebarManager
}
