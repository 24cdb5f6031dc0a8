package com.michaelflisar.everywherelauncher.db.interfaces.models

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase

interface IDBPackageData : IDBBase {

    fun getPackageName(): String
    /**
     * isSystemApp is nullable, so null is possible besides true and false.
     */
    fun isSystemApp(): Boolean?
}
