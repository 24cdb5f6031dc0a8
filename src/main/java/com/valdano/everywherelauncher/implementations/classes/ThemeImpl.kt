/*
 * Provides the launcher's colours through ITheme. Four platform colours load lazily from the app
 * context and then stay fixed. getIconColor and getSecondaryTextColor read the dark-theme
 * preference on each call to pick between fixed values. getThemeColor resolves a theme attribute
 * against whichever context it is given.
 */
package com.valdano.everywherelauncher.implementations.classes

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ITheme
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.swissarmy.utils.Tools

object ThemeImpl : ITheme {

    // ----------------
    // Colors
    // ----------------

    val textLight by lazy {
        // The first read resolves the colour through AppProvider.app, which must be ready by then;
        // later reads reuse the stored Int.
        ContextCompat.getColor(AppProvider.app.getContext(), android.R.color.secondary_text_light)
    }

    val textDark by lazy {
        ContextCompat.getColor(AppProvider.app.getContext(), android.R.color.secondary_text_dark)
    }

    val bgLight by lazy {
        ContextCompat.getColor(AppProvider.app.getContext(), android.R.color.background_light)
    }

    val bgDark by lazy {
        ContextCompat.getColor(AppProvider.app.getContext(), android.R.color.background_dark)
    }

    // ----------------
    // Providers
    // ----------------

    override fun getIconColor(): Int {
        // White while the dark theme preference is on, black otherwise.
        return if (PrefManager.prefs.darkTheme()) Color.WHITE else Color.BLACK
    }

    override fun getSecondaryTextColor(): Int {
        // Only the choice follows the preference on each call; the two colours themselves stay as
        // first loaded.
        return if (PrefManager.prefs.darkTheme()) textDark else textLight
    }

    override fun getThemeColor(context: Context, resId: Int): Int {
        // Uses the passed context's theme rather than the app context, so an activity theme can
        // give a different result.
        return Tools.getColorFromAttr(context, resId)
    }
}
