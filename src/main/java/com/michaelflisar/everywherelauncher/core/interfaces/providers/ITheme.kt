package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.content.Context

/**
 * Light and dark themes are separate resource ids. Colours are resolved per Context.
 */
interface ITheme {
    fun getIconColor(): Int
    fun getDarkThemeResId(): Int
    fun getThemeColor(context: Context, attr: Int): Int
}
