/*
 * Receives the outcome of a permission check as a single Boolean.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

interface IPermissionCallback {
    fun onResult(isPermitted: Boolean)
}
