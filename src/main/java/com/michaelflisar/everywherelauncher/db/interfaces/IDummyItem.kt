/*
 * Items that expose an int index and load their image into an ImageView or an IGlideTarget of
 * Drawable.
 */
package com.michaelflisar.everywherelauncher.db.interfaces

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideTarget

interface IDummyItem {

    fun loadImage(imageView: ImageView)

    fun getDummyIndex(): Int

    fun loadIntoTarget(target: IGlideTarget<Drawable>)

}
