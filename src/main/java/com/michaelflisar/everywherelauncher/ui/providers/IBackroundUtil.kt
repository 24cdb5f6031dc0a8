package com.michaelflisar.everywherelauncher.ui.providers

import android.view.View

interface IBackroundUtil {
    /**
     * Gives the view a circle background filled with color; with switchTextColor set the circle has a
     * border, a dark one when switchTextColorInverse is set.
     */
    fun updateBackground(view: View, color: Int, switchTextColor: Boolean, switchTextColorInverse: Boolean)
}
