package com.michaelflisar.everywherelauncher.ui.classes

import com.michaelflisar.everywherelauncher.core.interfaces.providers.IPermissionCallback

/**
 * Hands the result of a permission request to the given function: true when it was granted.
 */
class PermissionCallback(private val callback: (Boolean) -> Unit) : IPermissionCallback {
    override fun onResult(isPermitted: Boolean) {
        callback(isPermitted)
    }
}
