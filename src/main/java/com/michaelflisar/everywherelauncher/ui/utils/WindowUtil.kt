/*
 * Sets windowAnimations to 0 and ORs one bit into the LayoutParams privateFlags field through
 * reflection. If that field is missing or inaccessible, the exception is logged and only the
 * cleared animation takes effect.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import android.view.WindowManager

import com.michaelflisar.lumberjack.L

import timber.log.Timber

object WindowUtil {
    fun disableWindowAnimations(lp: WindowManager.LayoutParams) {
        lp.windowAnimations = 0

        try {
            val privateFlags = WindowManager.LayoutParams::class.java.getDeclaredField("privateFlags")
            // Lets the field be read and written past Java access checks.
            privateFlags.isAccessible = true
            privateFlags.set(
                lp,
                privateFlags.getInt(lp) or 0x00000040
            )
        } catch (e: NoSuchFieldException) {
            if (L.b() && Timber.treeCount() > 0) Timber.d(e)
        } catch (e: IllegalAccessException) {
            if (L.b() && Timber.treeCount() > 0) Timber.d(e)
        }
    }
}
