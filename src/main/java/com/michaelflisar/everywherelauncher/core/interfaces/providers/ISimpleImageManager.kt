package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions
import com.michaelflisar.everywherelauncher.core.interfaces.IIconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.IIconicsIconSetup
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideTarget
import com.michaelflisar.everywherelauncher.core.interfaces.images.ISpecialIcon

/**
 * Image loading contract, reached through SimpleImageManagerProvider.instance, which holds one
 * implementation at a time.
 */
interface ISimpleImageManager {
    /**
     * Omitting setup passes null. Overriding implementations inherit this default and cannot
     * declare their own.
     */
    fun loadIconics(view: ImageView, icon: IIconicsIcon, setup: IIconicsIconSetup? = null)
    fun loadIconicsSized(icon: IIconicsIcon, widthDimen: Int, heightDimen: Int, displayOptions: IDisplayOptions, imageView: ImageView, widthDp: Int?, heightDp: Int?)
    fun loadIconicsIntoTarget(icon: IIconicsIcon, widthDimen: Int, heightDimen: Int, displayOptions: IDisplayOptions, target: IGlideTarget<Drawable>, widthDp: Int?, heightDp: Int?)
    fun loadResourceIcon(resourceId: Int, view: ImageView, ignoreColor: Boolean)
    fun loadResourceIntoTarget(resourceId: Int, target: IGlideTarget<Drawable>, ignoreColor: Boolean)
    fun setResourceImage(view: ImageView, resId: Int)
    fun loadIconicsPlain(icon: IIconicsIcon, widthDimen: Int, heightDimen: Int, displayOptions: IDisplayOptions, view: ImageView)

    fun loadSpecialIcon(icon: ISpecialIcon, widthDimen: Int, heightDimen: Int, view: ImageView)
    fun createSpecialIcon(icon1: IIconicsIcon, icon2: IIconicsIcon, mode: ISpecialIcon.Mode): ISpecialIcon

    fun loadAppIcon(app: IApp, type: String, displayOptions: IDisplayOptions, view: ImageView)
    fun loadActivityIcons(activity: FragmentActivity, rounded: Boolean)

    fun createGlideKey(value: String): IGlideKey
    fun flushIcons()
    fun resetImage(view: ImageView)
    /**
     * The nullable result means serializing can fail. The reverse, loadBitmap, is declared
     * non-null and so has no null result for unreadable input.
     */
    fun bitmapToString(bitmap: Bitmap): String?
    fun loadBitmap(str: String): Bitmap
    fun getShortcutResourceName(shortcutIconResource: Intent.ShortcutIconResource): String
    fun toShortcutIconResource(value: String): Intent.ShortcutIconResource

    fun clearCache()
    fun releaseResources()
}
