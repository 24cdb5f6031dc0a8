/*
 * Database record with a nullable enabled flag and a non-null handle label.
 */
package com.michaelflisar.everywherelauncher.db.interfaces

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase

interface IHandle : IDBBase {
    var isEnabled: Boolean?
    var handleLabel: String
}
