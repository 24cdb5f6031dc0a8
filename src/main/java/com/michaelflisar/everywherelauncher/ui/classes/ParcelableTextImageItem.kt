package com.michaelflisar.everywherelauncher.ui.classes

import android.os.Parcelable
import android.widget.ImageView
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.image.utils.IconicsUtil
import kotlinx.android.parcel.Parcelize

/**
 * A list or spinner entry with a text, an optional sub text and an image: the image resource if it
 * is above 0, else the Iconics icon named iconName (e.g. "gmd_check"), else none. id identifies the
 * entry (an action id, a list key).
 */
@Parcelize
class ParcelableTextImageItem(
    val imageResource: Int,
    val iconName: String?,
    val id: Int,
    private val label: String,
    val subText: String?,
    val sortOrder: Int = -1
) : Parcelable, ITextImageProvider {

    override fun getTitle(): String = label

    override fun hasTitleAndImage(): Boolean = imageResource > 0 || iconName != null

    override fun showImage(iv: ImageView) {
        // A resource takes precedence over the icon; with neither, any previous drawable is cleared.
        when {
            imageResource > 0 -> iv.setImageResource(imageResource)
            iconName != null -> iv.setImageDrawable(IconicsUtil.createIconDrawable(IconicsUtil.resolveIconByName(iconName)))
            else -> iv.setImageDrawable(null)
        }
    }

    override fun toString(): String = label
}
