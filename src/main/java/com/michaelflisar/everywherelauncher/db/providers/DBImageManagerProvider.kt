/*
 * Holds the shared IDBImageManager; instance must be set before any read, or lateinit throws.
 */
package com.michaelflisar.everywherelauncher.db.providers

object DBImageManagerProvider {
    lateinit var instance: IDBImageManager
}
