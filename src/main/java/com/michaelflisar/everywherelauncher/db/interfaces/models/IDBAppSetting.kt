/*
 * Database record tying a non-null package name to one AppSettingType.
 */
package com.michaelflisar.everywherelauncher.db.interfaces.models

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType

interface IDBAppSetting : IDBBase {
    val packageName: String
    val type: AppSettingType
}
