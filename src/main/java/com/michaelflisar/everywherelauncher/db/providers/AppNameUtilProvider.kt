/*
 * Holds the shared IAppNameUtil; instance must be set before any read, or lateinit throws.
 */
package com.michaelflisar.everywherelauncher.db.providers

object AppNameUtilProvider {
    lateinit var instance: IAppNameUtil
}
