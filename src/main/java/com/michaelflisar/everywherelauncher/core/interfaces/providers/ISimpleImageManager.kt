/*
 * Declares the image-loading contract that callers reach through
 * SimpleImageManagerProvider.instance. It draws IIconicsIcon values, resource drawables, app icons
 * and composed special icons into an ImageView or an IGlideTarget<Drawable>. It also converts
 * bitmaps and shortcut icon resources to and from nullable strings. Some members pair up through
 * their types: createSpecialIcon yields the ISpecialIcon that loadSpecialIcon draws. Only
 * signatures and parameter defaults are fixed here, so caching and flushing behaviour rest with
 * the implementation.
 */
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

interface ISimpleImageManager {
    /**
     * setup defaults to null, so callers may pass just the view and the icon.
     */
    fun loadIconics(view: ImageView, icon: IIconicsIcon, setup: IIconicsIconSetup? = null)
    /**
     * Takes the same icon, colour, size and options as loadIconicsPlain, plus nullable width and
     * height.
     */
    fun loadIconicsSized(iconicsIcon: IIconicsIcon, color: Int, size: Int, options: IDisplayOptions?, imageView: ImageView, width: Int?, height: Int?)
    /**
     * Has the same inputs as loadIconicsSized but delivers the Drawable to an IGlideTarget instead
     * of an ImageView.
     */
    fun loadIconicsIntoTarget(iconicsIcon: IIconicsIcon, color: Int, size: Int, options: IDisplayOptions?, target: IGlideTarget<Drawable>, width: Int?, height: Int?)
    /**
     * The resource loaders mirror that split: one takes an ImageView and one takes an
     * IGlideTarget<Drawable>, each with a flush flag.
     */
    fun loadResourceIcon(resId: Int, imageView: ImageView, flush: Boolean)
    fun loadResourceIntoTarget(resId: Int, target: IGlideTarget<Drawable>, flush: Boolean)
    fun setResourceImage(imageView: ImageView, resId: Int)
    fun loadIconicsPlain(iconicsIcon: IIconicsIcon, color: Int, size: Int, options: IDisplayOptions?, imageView: ImageView)
    fun loadSpecialIcon(specialIcon: ISpecialIcon, width: Int, height: Int, imageView: ImageView)
    /**
     * The result is the value loadSpecialIcon takes, and iconSub may be null.
     */
    fun createSpecialIcon(iconMain: IIconicsIcon, iconSub: IIconicsIcon?, mode: ISpecialIcon.Mode): ISpecialIcon
    fun loadAppIcon(app: IApp, suffix: String?, options: IDisplayOptions?, imageView: ImageView)
    fun loadActivityIcons(activity: FragmentActivity, clearOtherCaches: Boolean)
    fun createGlideKey(key: String): IGlideKey
    fun flushIcons()
    fun resetImage(imageView: ImageView)
    /**
     * Both sides accept and return null. A String from bitmapToString has the type loadBitmap
     * takes, and the shortcut resource pair below matches the same way.
     */
    fun bitmapToString(bitmap: Bitmap?): String?
    fun loadBitmap(bitmapEncoded: String?): Bitmap?
    fun getShortcutResourceName(shortcutIconResource: Intent.ShortcutIconResource?): String?
    fun toShortcutIconResource(idRes: String?): Intent.ShortcutIconResource?
    fun clearCache()
    fun releaseResources()
}
