/*
 * Supplies a fixed resource icon for placeholder items: loads into an ImageView and into a Glide
 * target both go through the image manager with the icon resource id that getDummyIndex returns.
 */
package com.michaelflisar.everywherelauncher.ui.dummies

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideTarget
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider
import com.michaelflisar.everywherelauncher.db.interfaces.IDummyItem
import com.michaelflisar.everywherelauncher.ui.core.R

abstract class BaseDummyItem(private val iconRes: Int = R.mipmap.icon) :
    IDummyItem {
    override fun loadImage(iv: ImageView) {
        ImageManagerProvider.instance.loadResourceIcon(getDummyIndex(), iv, true)
    }


    /**
     * Returns the icon resource id rather than a list position; both loaders rely on that.
     */
    override fun getDummyIndex() = iconRes

    override fun loadIntoTarget(target: IGlideTarget<Drawable>) {
        ImageManagerProvider.instance.loadResourceIntoTarget(getDummyIndex(), target, true)
    }

}
