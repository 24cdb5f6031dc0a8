/*
 * Loads the icon of a bound app widget by its id from the system widget manager. It returns null
 * when no provider info exists for that id.
 */
package com.michaelflisar.everywherelauncher.image.utils

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppWidgetManagerProvider
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget

object WidgetDrawableUtil {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun loadWidgetIcon(context: Context, widget: IDBWidget, appWidgetId: Int): Drawable? {
        // Must run before the widget manager is used below.
        AppWidgetManagerProvider.appWidgetManager.startListening()
        var drawable: Drawable? = null
        val widgetInfo = AppWidgetManagerProvider.appWidgetManager.widgetManager.getAppWidgetInfo(appWidgetId)
        if (widgetInfo != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The icon is chosen for the density of the passed context's display, while the
                // application context is used to load it.
                drawable = widgetInfo.loadIcon(AppProvider.app.getContext(), context.resources.displayMetrics.densityDpi)
            } else {
                // Below API 21, the provider's icon resource is read from its own package. Passing
                // null application info lets the package manager look that info up.
                drawable = AppProvider.app.getContext().packageManager.getDrawable(widgetInfo.provider.packageName,
                                                                    widgetInfo.icon, null)
            }
        }
        return drawable
    }
}
