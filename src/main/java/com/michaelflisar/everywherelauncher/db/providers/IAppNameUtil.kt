package com.michaelflisar.everywherelauncher.db.providers

import com.michaelflisar.everywherelauncher.db.classes.AppNameData

interface IAppNameUtil {
    /**
     * saveToDb defaults to true. The result is nullable, so callers must handle the case where no
     * name data is produced.
     */
    fun createAppName(packageName: String, className: String?, emptyExtra: Boolean, saveToDb: Boolean = true): AppNameData?
}
