/*
 * Contract for deriving a Long id from a database model plus a distinguishing string.
 */
package com.michaelflisar.everywherelauncher.core.models.providers

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase

interface IIDGenerator {
    fun generateId(
        model: IDBBase,
        uniqueString: String
    ): Long
}
