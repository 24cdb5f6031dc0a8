/*
 * Loads the "gmd-keyboard-arrow-right" Iconics icon into an ImageView as a plain (ImageView) ->
 * Unit function, so it can be handed to ImageLoaderFromFunction to act as an IImageLoader.
 */
package com.michaelflisar.everywherelauncher.ui.OLD

import android.widget.ImageView

import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsSetup
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider

internal class HandleIconLoader private constructor() : (ImageView) -> Unit {

    companion object {
        /**
         * The private constructor leaves this as the only instance, and since it keeps no state
         * one object serves every caller.
         */
        val instance = HandleIconLoader()
    }

    override fun invoke(p1: ImageView) {
        loadHandleIcon(p1)
    }

    private fun loadHandleIcon(iv: ImageView) {
        val imageLoader = ImageManagerProvider.instance
        // The icon color is read from the theme on each load, so a theme change takes effect on
        // the next call.
        imageLoader.loadIconics(iv, IconicsIcon("gmd-keyboard-arrow-right"), IconicsSetup(0, ThemeProvider.instance.getIconColor()))
    }
}
