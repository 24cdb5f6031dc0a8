/*
 * Anything that can load its own image into a given ImageView.
 */
package com.michaelflisar.everywherelauncher.core.interfaces

import android.widget.ImageView

interface IImageProvider {
    fun loadImage(imageView: ImageView)
}
