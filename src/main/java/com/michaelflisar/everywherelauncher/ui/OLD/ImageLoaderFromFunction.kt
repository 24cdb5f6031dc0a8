/*
 * Adapts any (ImageView) -> Unit into an IImageLoader by calling that function from a.
 */
package com.michaelflisar.everywherelauncher.ui.OLD

import android.widget.ImageView

import com.michaelflisar.dialogs.interfaces.IImageLoader

internal class ImageLoaderFromFunction(private val function: (ImageView) -> Unit) : IImageLoader {

    override fun a(view: ImageView) {
        function(view)
    }
}
