/*
 * Fills an ImageView with the "gmd-open-in-new" Iconics icon through the shared image manager, for
 * use wherever an IImageLoader is expected.
 */
package com.michaelflisar.everywherelauncher.ui.OLD

import android.widget.ImageView

import com.michaelflisar.dialogs.interfaces.IImageLoader
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsSetup
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider

internal class ActionOpenIconLoader(private val size: Int) : IImageLoader {
    override fun a(view: ImageView) {
        // The manager is looked up on each call of a rather than held by the loader, and size is
        // passed as the second IconicsSetup argument.
        val manager = ImageManagerProvider.instance
        manager.loadIconics(view, IconicsIcon("gmd-open-in-new"), IconicsSetup(0, size))
        ImageManagerProvider.instance.loadIconics(view, IconicsIcon("gmd-open-in-new"), IconicsSetup(0, size))
    }
}
