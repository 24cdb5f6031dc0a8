// Stand-in for the maker's customrompermissionsmanager library: the custom Android ROMs with their own app permission screens.
package com.michaelflisar.customrompermissionsmanager

import android.annotation.SuppressLint
import android.os.Build

/** `CustomRoms.b.a()` tells which of these ROMs the device runs (null: none of them). */
enum class CustomRoms {
    Xiaomi;

    companion object b {

        fun a(): CustomRoms? {
            if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) || !systemProperty("ro.miui.ui.version.name").isNullOrEmpty())
                return Xiaomi
            return null
        }

        @SuppressLint("PrivateApi")
        private fun systemProperty(key: String): String? {
            return try {
                val c = Class.forName("android.os.SystemProperties")
                c.getMethod("get", String::class.java).invoke(null, key) as String?
            } catch (e: Exception) {
                null
            }
        }
    }
}
