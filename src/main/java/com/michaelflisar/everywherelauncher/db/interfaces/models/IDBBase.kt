/*
 * Database model contract: exposes a row id and a typed, nullable cast.
 */
package com.michaelflisar.everywherelauncher.db.interfaces.models

interface IDBBase {
    val rowId: Long
    fun <T : IDBBase> cast(): T?
}
