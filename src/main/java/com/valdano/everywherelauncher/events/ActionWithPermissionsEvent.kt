/*
 * Carries either a permission result (an id, the permission string and whether it was granted) or,
 * through the second constructor, a single enabled flag.
 */
package com.valdano.everywherelauncher.events

class ActionWithPermissionsEvent {
    var permission: String = ""
        private set

    var isGranted: Boolean = false
        private set
    var isEnabled: Boolean = false
        private set
    private var id: Int = 0

    constructor(id: Int, permission: String, granted: Boolean) {
        this.id = id
        this.permission = permission
        isGranted = granted
    }

    constructor(enabled: Boolean) {
        isEnabled = enabled
    }
}
