/*
 * Holds the shared ISimpleItemProvider; reading an unassigned instance throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object SimpleItemProvider {
    lateinit var instance: ISimpleItemProvider
}
