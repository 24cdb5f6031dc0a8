/*
 * Fills a view's background with a circle drawable tinted to a given color, picking a light or
 * dark bordered circle when a border is wanted. The three-argument overload reads the dark-theme
 * flag from preferences and passes it on to the four-argument one.
 */
package com.valdano.everywherelauncher.utils

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View

import com.valdano.everywherelauncher.R
import com.michaelflisar.everywherelauncher.prefs.PrefManager

object BackgroundUtil {
    fun applyCircleBackground(view: View, color: Int, withBorder: Boolean) {
        applyCircleBackground(view, color, withBorder, PrefManager.prefs().darkTheme())
    }

    fun applyCircleBackground(view: View, color: Int, withBorder: Boolean, darkTheme: Boolean) {
        val background: GradientDrawable
        // Each drawable resource must be a GradientDrawable, or the cast throws
        // ClassCastException.
        if (withBorder) {
            val intLight = R.drawable.circle_with_border_light
            val intDark = R.drawable.circle_with_border_dark
            background = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                view.context.resources.getDrawable(if (darkTheme) intDark else intLight, view.context.theme) as GradientDrawable
            else
                view.context.resources.getDrawable(if (darkTheme) intDark else intLight) as GradientDrawable
        } else {
            val intCircle = R.drawable.circle
            background = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                view.context.resources.getDrawable(intCircle, view.context.theme) as GradientDrawable
            else
                view.context.resources.getDrawable(intCircle) as GradientDrawable
        }
        // Mutating before setColor keeps the tint off other drawables loaded from the same
        // resource, which share its state.
        background.mutate()
        background.setColor(color)
        view.background = background
    }
}
