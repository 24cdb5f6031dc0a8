/*
 * Maps a handle style to the drawable that renders it, in two forms. One is a coloured Drawable
 * ready for draw(). The other is a colourless ExtendedDrawable for callers that paint through
 * drawInBounds with their own Paint.
 */
package com.michaelflisar.everywherelauncher.ui.drawables

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.michaelflisar.everywherelauncher.core.interfaces.enums.HandleStyle
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side

object HandleDrawableUtil {

    /**
     * Styles with no custom shape fall back to a solid ColorDrawable that fills the bounds.
     */
    fun createDrawable(handleStyle: HandleStyle, @ColorInt color: Int, side: Side): Drawable = when (handleStyle) {
        HandleStyle.HalfCircle -> SemiCircleDrawable(color, side)
        HandleStyle.Triangle -> TriangleDrawable(color, side)
        HandleStyle.RoundRectangle -> RoundRectDrawable(color, side)
        HandleStyle.DotBar -> DotBarDrawable(color, side)
        HandleStyle.Trapeze -> TrapezeDrawable(color, side)
        else -> ColorDrawable(color)
    }

    /**
     * These shapes get a null color and so hold no Paint, so callers must draw them through
     * drawInBounds. Styles without a shape return null here instead of a plain fill.
     */
    fun createExtendedDrawable(handleStyle: HandleStyle, side: Side): ExtendedDrawable? = when (handleStyle) {
        HandleStyle.HalfCircle -> SemiCircleDrawable(null, side)
        HandleStyle.Triangle -> TriangleDrawable(null, side)
        HandleStyle.RoundRectangle -> RoundRectDrawable(null, side)
        HandleStyle.DotBar -> DotBarDrawable(null, side)
        HandleStyle.Trapeze -> TrapezeDrawable(null, side)
        else -> null
    }

}
