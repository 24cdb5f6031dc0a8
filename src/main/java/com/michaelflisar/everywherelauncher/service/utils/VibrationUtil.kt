/*
 * Vibrates once for durationMs, using the call that fits the API level, or does nothing when the
 * device has no vibrator.
 */
package com.michaelflisar.everywherelauncher.service.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider

/**
 * Short haptic feedback for overlay views.
 */
object VibrationUtil {

    @Suppress("DEPRECATION")
    fun vibrate(durationMs: Long) {
        // A null system service ends the call quietly.
        val vibrator = AppProvider.app.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
        if (!vibrator.hasVibrator())
            return
        // From API 26 a one-shot effect at the default amplitude is used; older levels use the
        // deprecated vibrate(long), hence the suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE))
        else
            vibrator.vibrate(durationMs)
    }
}
