// Stand-in for the maker's dialogs library: ITextImageProvider, an object that list and spinner rows show as text and image.
package com.michaelflisar.dialogs.interfaces

import android.widget.ImageView

interface ITextImageProvider {

    fun getTitle(): String

    fun getSubtitle(): String? = null

    fun getTag(): String? = null

    /** A text shown instead of the title when set. */
    var text: String?
        get() = null
        set(value) {}

    /** False: the row shows the text only. */
    fun hasTitleAndImage(): Boolean = true

    fun showImage(iv: ImageView) {}
}
