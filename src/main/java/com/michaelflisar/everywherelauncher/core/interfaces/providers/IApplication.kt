package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.content.Context
import android.graphics.Point

interface IApplication {

    fun getContext(): Context

    /**
     * The caller chooses T; the key alone decides which value comes back.
     */
    fun <T> getSetting(key: String): T

    /**
     * The default context is evaluated at each call through getContext().
     */
    fun getScreenSize(invididual: Boolean, context: Context = getContext()): Point
    fun getActionBarHeight(context: Context): Int
    fun getStatusBarHeight(): Int

    fun convertPixelToDp(pixel: Float, context: Context): Float
    /**
     * Returns whole pixels as an Int, while convertPixelToDp returns a Float.
     */
    fun convertDpToPixel(dp: Float, context: Context = getContext()): Int

    fun logException(e: Exception?)
    fun recordStartup()

    fun isTablet(context: Context): Boolean

    fun getVersionName(): String
    fun getApplicationId(): String
    // file the debug log is written to (cleared from the debug dialog)
    fun getLogFilePath(): String
    // country of the SIM card (upper case, e.g. "DE"), or null
    fun getCountryIso(): String?

    fun getThemeAttr(id: Int): Int
    fun getColor(id: Int): Int

    // (re)loads the phone data (apps, shortcuts, widgets, icon packs, contacts)
    fun loadApps()

}
