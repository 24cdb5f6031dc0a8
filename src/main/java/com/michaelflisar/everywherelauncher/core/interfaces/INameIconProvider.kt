/*
 * Binds a name and an icon into views; every view argument may be null, but highlight and radius
 * must always be given.
 */
package com.michaelflisar.everywherelauncher.core.interfaces

import android.widget.ImageView

interface INameIconProvider {

    fun bindNameIcon(
        image: ImageView?,
        extra: ImageView?,
        labels: List<ImageView>?,
        name: String?,
        displayOptions: IDisplayOptions?,
        highlight: Boolean,
        radius: Int
    )
}
