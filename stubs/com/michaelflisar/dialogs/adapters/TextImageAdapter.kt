// Stand-in for the maker's dialogs library: TextImageAdapter, a spinner adapter whose rows show an ITextImageProvider's image and text.
package com.michaelflisar.dialogs.adapters

import android.content.Context
import android.graphics.ColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.dialogs.interfaces.IImageLoader
import com.michaelflisar.dialogs.interfaces.ITextImageProvider

/**
 * [padding] is the row padding in dp. The gap between image and text may be given as
 * [iconPaddingDp], [imageTextPaddingDp] or [textSize]; the image tint as [iconFilter] or [colorFilter].
 */
class TextImageAdapter<T> @JvmOverloads constructor(
    context: Context,
    items: List<T>,
    val iconSize: IconSize = IconSize.Medium,
    val padding: Int = 8,
    iconFilter: ColorFilter? = null,
    colorFilter: ColorFilter? = null,
    iconPaddingDp: Float? = null,
    imageTextPaddingDp: Float? = null,
    textSize: Float? = null
) : ArrayAdapter<T>(context, 0, ArrayList(items)) {

    /** A row with a fixed text and an image drawn by [loader]. */
    class TextImageItem(private val loader: ((ImageView) -> Unit)?, private val title: String) : ITextImageProvider, IImageLoader {

        override fun getTitle(): String = title

        override fun hasTitleAndImage(): Boolean = loader != null

        override fun loadImage(imageView: ImageView) {
            loader?.invoke(imageView)
        }

        override fun toString(): String = title
    }

    private val filter: ColorFilter? = iconFilter ?: colorFilter
    private val gapDp: Float = iconPaddingDp ?: imageTextPaddingDp ?: textSize ?: 8f

    /** The adapter's items. */
    fun a(): List<T> = (0 until count).map { getItem(it) as T }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = row(position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View = row(position, convertView, parent)

    private fun row(position: Int, convertView: View?, parent: ViewGroup): View {
        @Suppress("UNCHECKED_CAST")
        val views = (convertView?.tag as? RowViews) ?: RowViews(parent.context, iconSize, padding, gapDp, false).also { it.root.tag = it }
        views.bind(getItem(position), false, false, filter)
        return views.root
    }
}
