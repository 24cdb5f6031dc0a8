/*
 * Fills an ImageView with the "faw-arrow-right" Iconics icon through the shared image manager, for
 * use wherever an IImageLoader is expected.
 */
package com.michaelflisar.everywherelauncher.ui.OLD

import android.widget.ImageView

import com.michaelflisar.dialogs.interfaces.IImageLoader
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsSetup
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider

internal class ActionArrowIconLoader(private val size: Int) : IImageLoader {
    override fun a(view: ImageView) {
        val manager = ImageManagerProvider.instance
        // The constructor's size goes in as the second IconicsSetup argument, with 0 as the first.
        manager.loadIconics(view, IconicsIcon("faw-arrow-right"), IconicsSetup(0, size))
    }
}
