/*
 * Declares two yes/no version checks, reached through SimpleVersionManagerProvider.instance.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

interface ISimpleVersionManager {
    fun isNewVersion(): Boolean
    fun isProVersion(): Boolean
}
