/*
 * Holds the shared IDBSettings; instance must be set before any read, or lateinit throws.
 */
package com.michaelflisar.everywherelauncher.db.providers

object DBSettingsProvider {
    lateinit var instance: IDBSettings
}
