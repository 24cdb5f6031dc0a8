// Stand-in for the maker's dialogs library: ICurrentItemProvider, a row that marks the current choice and binds its own image.
package com.michaelflisar.dialogs.interfaces

import android.widget.ImageView

interface ICurrentItemProvider {
    val isCurrent: Boolean
    val isSelectable: Boolean
    fun getSubtitle(): String?
    fun bindImage(iv: ImageView)
}
