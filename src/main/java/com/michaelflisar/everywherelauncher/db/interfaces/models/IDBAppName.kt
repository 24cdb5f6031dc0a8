package com.michaelflisar.everywherelauncher.db.interfaces.models

import android.os.Parcelable
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase

interface IDBAppName : IDBBase, Parcelable {
    fun getLabel(): String
    /**
     * The settings id and app id are nullable; label, package and activity name never are.
     */
    fun getSettingsId(): Long?
    fun getPackageName(): String
    fun getAppId(): Long?
    fun getActivityName(): String
}
