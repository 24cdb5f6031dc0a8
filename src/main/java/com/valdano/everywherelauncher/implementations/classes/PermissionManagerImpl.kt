/*
 * Handles runtime permissions for the app in two ways. requestPermission opens PermissionsActivity
 * from the application context, while checkPermission asks directly from the activity it is given.
 * After a request is granted, checkPermission runs the fallback of the matching app permission, if
 * one exists. refreshPermissions asks the data manager to reload only the contacts.
 */
package com.valdano.everywherelauncher.implementations.classes

import android.app.Activity
import android.content.Context
import com.afollestad.assent.askForPermissions
import com.valdano.everywherelauncher.activities.PermissionsActivity
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IPermissionCallback
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IPermissionsManager
import com.michaelflisar.everywherelauncher.data.enums.ReloadSetting
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider

object PermissionManagerImpl : IPermissionsManager {

    override fun requestPermission(permission: Permission) {

        // The application context is used, so the caller does not need an activity here.
        PermissionsActivity.start(AppProvider.app.getContext(), permission)
    }

    override fun refreshPermissions() {

        RxDataManagerProvider.instance.observeReload(ReloadSetting.ContactsOnly)
    }

    override fun checkPermission(context: Context, callback: IPermissionCallback, requestCode: Int, permission: String) {
        // The Android permission string becomes an assent permission; the same string is later
        // mapped back to the app's own Permission enum.
        val p = com.afollestad.assent.Permission.parse(permission)
        // The request needs an activity: the callers pass the one that asks.
        (context as Activity).askForPermissions(p, requestCode = requestCode) {
            // The result counts as granted only if the parsed permission is among the granted
            // ones.
            val ok = it.isAllGranted(p)
            callback.onResult(ok)
            if (ok)
                // The fallback runs only after a grant, and only when the string maps to an app
                // permission that defines one.
                Permission.fromPermission(permission)?.fallback?.invoke()
        }
    }
}
