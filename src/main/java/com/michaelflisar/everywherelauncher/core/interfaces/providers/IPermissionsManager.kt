/*
 * Declares permission checks that report through an IPermissionCallback with a request code, plus
 * requesting one Permission and refreshing permissions.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.content.Context

import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission

interface IPermissionsManager {
    fun checkPermission(activity: Context, callback: IPermissionCallback, code: Int, permission: String)
    fun requestPermission(permission: Permission)
    fun refreshPermissions()
}
