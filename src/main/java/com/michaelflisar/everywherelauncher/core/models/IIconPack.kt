package com.michaelflisar.everywherelauncher.core.models

import android.content.ComponentName
import android.graphics.Bitmap

import androidx.core.util.Pair

/**
 * An icon pack whose key and entry lists may be null. The bitmap getters must always return a
 * bitmap, even when the pack has no match.
 */
interface IIconPack {

    val iconPackLabel: String
    fun getIconKeys(): Set<String>?
    fun getEntries() : List<Pair<String, IIconPackName>>?

    fun getPackageName(): String

    /**
     * Returns the icon pack's bitmap for the given icon name.
     *
     * @param iconName      String unique identifier for this icon.
     * @param iconLabel
     * @param drawableBitmap
     */
    fun getBitmap(iconName: String, iconLabel: String, drawableBitmap: Bitmap): Bitmap

    /**
     * Returns the icon pack's bitmap for the given component.
     *
     * @param componentName The app's component information
     * @param drawableBitmap
     */
    fun getComponentBitmap(componentName: ComponentName, drawableBitmap: Bitmap): Bitmap
}
