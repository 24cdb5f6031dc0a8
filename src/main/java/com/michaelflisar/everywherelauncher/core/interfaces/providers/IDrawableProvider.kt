/*
 * Builds side-dependent background and handle drawables and applies matching outlines to views.
 * createRoundedDrawable and setOutline take a nullable side, which rounds all four corners.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.View

import com.michaelflisar.everywherelauncher.core.interfaces.enums.HandleStyle
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side

interface IDrawableProvider {
    fun createDrawable(color: Int, side: Side): Drawable
    // a null side (sidepages) rounds all four corners
    fun createRoundedDrawable(color: Int, roundedRadius: Float, side: Side?): Drawable
    /**
     * The result is nullable, so callers must cope with a style that yields no handle drawable.
     */
    fun createHandle(style: HandleStyle, color: Int, side: Side): Drawable?
    fun setOutline(v: View, outline: Outline, roundedRadius: Float, side: Side?)
}
