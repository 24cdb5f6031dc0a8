package com.michaelflisar.everywherelauncher.core.interfaces.db

interface IDBBase {
    val id: Long

    /**
     * T is chosen at the call site and must be an IDBBase subtype.
     */
    fun <T : IDBBase> getEntity(): T
}
