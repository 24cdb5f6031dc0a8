/*
 * Hands out a new Drawable, built from the wrapped drawable's constant state, on each call.
 */
package com.michaelflisar.everywherelauncher.service.viewmanagers.helpers

import android.graphics.drawable.Drawable

internal class BackgroundDrawableProvider(private val d: Drawable?) : () -> Drawable? {
    override fun invoke(): Drawable? {
        return d?.mutate()?.constantState?.newDrawable()
    }
}
