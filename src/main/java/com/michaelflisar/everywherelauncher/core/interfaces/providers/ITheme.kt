package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.content.Context

/**
 * Colours follow the dark theme preference; getThemeColor resolves an attribute per Context.
 */
interface ITheme {
    fun getIconColor(): Int
    fun getSecondaryTextColor(): Int
    fun getThemeColor(context: Context, attr: Int): Int
}
