/*
 * Holds the shared ICacheManager; reading an unassigned instance throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object RuntimeCacheProvider {
    lateinit var instance: ICacheManager
}
