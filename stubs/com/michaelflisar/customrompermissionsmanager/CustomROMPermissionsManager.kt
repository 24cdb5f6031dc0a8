// Stand-in for the maker's customrompermissionsmanager library: opens the extra permission screen of custom ROMs.
package com.michaelflisar.customrompermissionsmanager

import android.app.Activity
import android.content.ComponentName
import android.content.Intent

/**
 * `CustomROMPermissionsManager.a.a(rom)`: whether the ROM has an own permission screen the user must visit;
 * `CustomROMPermissionsManager.a.b(activity, rom)`: opens it for this app, false if it could not be opened.
 */
class CustomROMPermissionsManager {

    companion object a {

        fun a(rom: CustomRoms?): Boolean = rom != null && intents(rom, "").isNotEmpty()

        fun b(activity: Activity, rom: CustomRoms?): Boolean {
            if (rom == null)
                return false
            for (intent in intents(rom, activity.packageName)) {
                try {
                    activity.startActivity(intent)
                    return true
                } catch (e: Exception) {
                    // try the next screen
                }
            }
            return false
        }

        private fun intents(rom: CustomRoms, packageName: String): List<Intent> = when (rom) {
            CustomRoms.Xiaomi -> listOf(
                Intent("miui.intent.action.APP_PERM_EDITOR")
                    .setComponent(ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"))
                    .putExtra("extra_pkgname", packageName),
                Intent("miui.intent.action.APP_PERM_EDITOR")
                    .setComponent(ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity"))
                    .putExtra("extra_pkgname", packageName)
            )
        }
    }
}
