package com.valdano.everywherelauncher

import android.content.Context

/**
 * Texts about Android versions, e.g. for items that need a newer Android than the device has.
 */
object StringUtil {

    private val versionNames = mapOf(
            16 to "4.1", 17 to "4.2", 18 to "4.3", 19 to "4.4", 20 to "4.4W", 21 to "5.0", 22 to "5.1",
            23 to "6.0", 24 to "7.0", 25 to "7.1", 26 to "8.0", 27 to "8.1", 28 to "9", 29 to "10",
            30 to "11", 31 to "12", 32 to "12L", 33 to "13", 34 to "14", 35 to "15"
    )

    fun getVersionName(sdk: Int): String = versionNames[sdk] ?: "API $sdk"

    fun getMinSdkMessage(context: Context, minSdk: Int, messageRes: Int = R.string.info_not_supported_because_of_min_sdk): String =
            context.getString(messageRes, getVersionName(minSdk))
}
