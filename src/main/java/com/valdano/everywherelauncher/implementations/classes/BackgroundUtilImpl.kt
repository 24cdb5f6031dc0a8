package com.valdano.everywherelauncher.implementations.classes

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import com.valdano.everywherelauncher.R
import com.michaelflisar.everywherelauncher.ui.providers.IBackroundUtil

object BackgroundUtilImpl : IBackroundUtil {
    override fun updateBackground(view: View, color: Int, switchTextColor: Boolean, switchTextColorInverse: Boolean) {
        val bg: GradientDrawable

        // Bordered circle (light by default, dark when inverse) only when switchTextColor is set;
        // otherwise switchTextColorInverse has no effect.
        if (switchTextColor) {
            val selectorRes = if (!switchTextColorInverse)
                R.drawable.circle_with_border_light
            else
                R.drawable.circle_with_border_dark
            // The theme-aware getDrawable overload exists only from Lollipop on, so older versions
            // use the theme-less one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Use the newer version.
                bg = view.context.resources.getDrawable(selectorRes, view.context.theme) as GradientDrawable
            } else {
                // Use the older version.
                bg = view.context.resources.getDrawable(selectorRes) as GradientDrawable
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Use the newer version.
                bg = view.context.resources.getDrawable(R.drawable.circle, view.context.theme) as GradientDrawable
            } else {
                // Use the older version.
                bg = view.context.resources.getDrawable(R.drawable.circle) as GradientDrawable
            }
        }
        // The casts above require each chosen resource to inflate as a GradientDrawable; any other
        // type throws ClassCastException before this point. mutate() keeps the color off the
        // resource's shared state, so other circles loaded from it keep their own color.
        bg.mutate()
        bg.setColor(color)
        view.background = bg
    }
}
