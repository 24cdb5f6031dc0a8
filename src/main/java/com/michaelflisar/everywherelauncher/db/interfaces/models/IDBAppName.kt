package com.michaelflisar.everywherelauncher.db.interfaces.models

import android.os.Parcelable
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase

interface IDBAppName : IDBBase, Parcelable {
    /**
     * The app's label as shown in the launcher.
     */
    val appName: String?
    /**
     * The package and activity the label belongs to; the activity name may be null.
     */
    val packageName: String?
    val activityName: String?
    /**
     * Install and update time of the package, -1 when unknown.
     */
    val installationDate: Long?
    val updateDate: Long?
}
