/*
 * Turns a stored shortcut into a drawable. It prefers the shortcut's own bitmap and otherwise
 * loads a drawable resource from another installed package. A load failure is logged and returns
 * null instead of throwing, so callers must handle a missing icon.
 */
package com.michaelflisar.everywherelauncher.image.utils

import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.lumberjack.L

object ShortuctDrawableUtil {

    fun loadShortcutDrawable(item: IDBShortcut): Drawable? {
        val itemIcon = item.getIcon()
        val iconRes = item.getIconResource()
        L.d { "icon = ${itemIcon ?: "NULL"}" }

        var shortcutIcon: Drawable? = null
        if (itemIcon != null) {
            shortcutIcon = BitmapDrawable(itemIcon)
        } else if (iconRes != null) {
            try {
                val resources = AppProvider.app.getContext().packageManager.getResourcesForApplication(iconRes.packageName)
                // With no type or package given, the name must be fully qualified. An unknown name
                // returns 0, and getDrawable(0) then throws Resources.NotFoundException, which is
                // caught below.
                val id = resources.getIdentifier(iconRes.resourceName, null, null)
                L.d { "icon identifier is ${iconRes.resourceName}" }
                shortcutIcon = resources.getDrawable(id)
            } catch (e: PackageManager.NameNotFoundException) {
                // icon can't be loaded, null is returned
            } catch (e: Resources.NotFoundException) {
                // icon can't be loaded, null is returned
            }
        }

        if (shortcutIcon == null) {
            L.d { "shortcutIcon == null" }
        }

        return shortcutIcon
    }

}
