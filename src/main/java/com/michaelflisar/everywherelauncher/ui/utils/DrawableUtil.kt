/*
 * Builds a circular progress drawable with a fixed stroke and radius, already started so it spins
 * once drawn.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

object DrawableUtil {

    fun createProgressDrawable(context: Context): Drawable {
        val c = CircularProgressDrawable(context)
        c.strokeWidth = 5f
        c.centerRadius = 30f
        c.start()
        return c
    }
}
