package com.michaelflisar.everywherelauncher.core.models

import android.content.ComponentName
import android.graphics.Bitmap

import androidx.core.util.Pair

/**
 * An icon pack whose key and entry lists may be null. The bitmap getters return null when the pack
 * has no match and no default image is given.
 */
interface IIconPack {

    val iconPackLabel: String?
    fun getIconKeys(): Set<String>?
    fun getEntries() : List<Pair<String, IIconPackName>>?

    val packageName: String?

    /**
     * Returns the icon pack's bitmap for an app's component.
     *
     * @param appPackageName the app's package
     * @param namePostfix    the activity name, or null for the package's default component
     * @param defaultImage   the app's own icon, drawn into the pack's back image, mask and overlay
     */
    fun getBitmap(appPackageName: String, namePostfix: String?, defaultImage: Bitmap?): Bitmap?

    /**
     * Returns the icon pack's bitmap for the given component.
     *
     * @param componentName The app's component information
     * @param defaultImage  the app's own icon
     */
    fun getComponentBitmap(componentName: ComponentName?, defaultImage: Bitmap?): Bitmap?
}
