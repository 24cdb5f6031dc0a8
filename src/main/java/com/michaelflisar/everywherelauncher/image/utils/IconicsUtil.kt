/*
 * Builds Iconics icon drawables that are 24dp in size with at least 4dp of padding and tinted from
 * the ThemeProvider, and maps stored icon names to icons through the font registered for the
 * name's prefix. The tint is read each time a drawable is built, so a drawable made before a theme
 * change keeps its old color. The action bar helper needs the activity to already have a support
 * action bar, or the !! throws.
 */
package com.michaelflisar.everywherelauncher.image.utils

import androidx.appcompat.app.AppCompatActivity
import com.michaelflisar.everywherelauncher.core.interfaces.IIconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.image.R
import com.mikepenz.iconics.Iconics
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial

object IconicsUtil {

    /**
     * Tinted with the theme's text color at the time of the call.
     */
    fun createIconDrawable(icon: IIcon): IconicsDrawable {
        val color = ThemeProvider.instance.getSecondaryTextColor()
        return IconicsDrawable(AppProvider.app.getContext(), icon).apply {
            color(IconicsColor.colorInt(color))
            size(IconicsSize.dp(24))
            padding(IconicsSize.dp(4))
        }
    }

    /**
     * The given padding is added on top of the base 4dp, so paddingDp = 2 gives 6dp of padding.
     */
    fun createIconDrawableWithPadding(icon: IIcon, paddingDp: Int): IconicsDrawable {
        val color = ThemeProvider.instance.getSecondaryTextColor()
        return IconicsDrawable(AppProvider.app.getContext(), icon).apply {
            color(IconicsColor.colorInt(color))
            size(IconicsSize.dp(24))
            padding(IconicsSize.dp(paddingDp + 4))
        }
    }

    fun resolveIcon(iicon: IIconicsIcon): IIcon {
        return resolveIconByName(iicon.name)
    }

    /**
     * Dashes become underscores before the font lookup. A name shorter than three characters makes
     * substring throw, and a prefix with no registered font fails on the !! with a
     * NullPointerException.
     */
    fun resolveIconByName(iicon: String): IIcon {
        // the first three characters of the name are the key of the icon font
        val set = iicon.substring(0, 3)
        val typeface = Iconics.findFont(set, AppProvider.app.getContext())!!
        return typeface.getIcon(iicon.replace("-", "_"))
    }

    fun setActionBarCloseIcon(activity: AppCompatActivity) {
        val icon = IconicsDrawable(activity).apply {
            icon(GoogleMaterial.Icon.gmd_close)
            color(IconicsColor.colorInt(ThemeProvider.instance.getThemeColor(activity, R.attr.colorControlNormal)))
            size(IconicsSize.dp(24))
            padding(IconicsSize.dp(4))
        }
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar!!.setHomeAsUpIndicator(icon)
    }
}
