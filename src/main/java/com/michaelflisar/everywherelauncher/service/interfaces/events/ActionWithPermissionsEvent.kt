/*
 * Event whose fields are set only by its constructors, in two shapes: one carrying just a granted
 * flag, the other a permission name and a rationale flag.
 */
package com.michaelflisar.everywherelauncher.service.interfaces.events

class ActionWithPermissionsEvent {

    var permission = ""
        private set
    var showRationale = false
        private set
    var granted = false
        private set

    constructor(granted: Boolean) {
        this.granted = granted
    }

    constructor(permissionsGranted: Int, permission: String, showRationale: Boolean) {
        this.permission = permission
        this.showRationale = showRationale
    }
}
