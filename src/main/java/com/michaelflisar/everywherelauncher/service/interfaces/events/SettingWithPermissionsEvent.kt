package com.michaelflisar.everywherelauncher.service.interfaces.events

/**
 * Posted when a permission that a setting or an action needs was requested: settingId is the
 * request code the permission was asked with, granted tells whether the user granted it.
 */
class SettingWithPermissionsEvent(val componentId: Int, permissionRequestCode: Int, permissionGranted: Boolean) {
    val settingId = permissionRequestCode
    val granted = permissionGranted
}
