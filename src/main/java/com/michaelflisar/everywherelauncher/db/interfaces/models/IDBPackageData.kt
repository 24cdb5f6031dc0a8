package com.michaelflisar.everywherelauncher.db.interfaces.models

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase

interface IDBPackageData : IDBBase {

    val packageName: String
    /**
     * hasLaunchIntent is nullable, so null is possible besides true and false.
     */
    val hasLaunchIntent: Boolean?
}
