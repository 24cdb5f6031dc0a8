/*
 * Adds to IDBBase a mutable, nullable globalId that may be unset.
 */
package com.michaelflisar.everywherelauncher.db.interfaces.models

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase

interface IDBGlobalID : IDBBase {

    var globalId: Long?
}
