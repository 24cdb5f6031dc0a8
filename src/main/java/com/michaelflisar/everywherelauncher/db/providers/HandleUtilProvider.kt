/*
 * Holds the shared IHandleUtil; instance must be set before any read, or lateinit throws.
 */
package com.michaelflisar.everywherelauncher.db.providers

object HandleUtilProvider {
    lateinit var instance: IHandleUtil
}
