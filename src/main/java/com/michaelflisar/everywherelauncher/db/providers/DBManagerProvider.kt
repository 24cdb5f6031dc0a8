/*
 * Holds the shared IDBManager; instance must be set before any read, or lateinit throws.
 */
package com.michaelflisar.everywherelauncher.db.providers

object DBManagerProvider {
    lateinit var instance: IDBManager
}
