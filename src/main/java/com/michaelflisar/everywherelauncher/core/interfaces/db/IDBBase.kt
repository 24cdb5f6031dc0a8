package com.michaelflisar.everywherelauncher.core.interfaces.db

interface IDBBase {
    val id: Long

    /**
     * The model itself, or a copy of it when the setup asks for copies.
     */
    fun getEntity(): IDBBase
}
