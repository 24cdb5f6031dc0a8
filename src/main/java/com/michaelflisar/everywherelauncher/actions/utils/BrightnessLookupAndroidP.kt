package com.michaelflisar.everywherelauncher.actions.utils

import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * From Android P on the system brightness slider is not linear: it moves on a gamma (HLG) curve and
 * the stored SCREEN_BRIGHTNESS is the linear value behind it. This converts between both on a
 * 0..255 range, with the curve Android's BrightnessUtils uses.
 */
object BrightnessLookupAndroidP {

    private const val MAX = 255f
    private const val R = 0.5f
    private const val A = 0.17883277f
    private const val B = 0.28466892f
    private const val C = 0.55991073f

    /**
     * @param value     a value in 0..255
     * @param toLinear  true: slider position (gamma) => setting value (linear);
     *                  false: setting value (linear) => slider position (gamma)
     */
    fun lookup(value: Int, toLinear: Boolean): Int {
        val v = value.coerceIn(0, MAX.toInt())
        return if (toLinear) gammaToLinear(v) else linearToGamma(v)
    }

    private fun gammaToLinear(value: Int): Int {
        val normalized = value / MAX
        val ret = if (normalized <= R) {
            (normalized / R) * (normalized / R)
        } else {
            exp((normalized - C) / A) + B
        }
        // ret runs from 0 to 12
        return (MAX * ret / 12f).roundToInt().coerceIn(0, MAX.toInt())
    }

    private fun linearToGamma(value: Int): Int {
        val normalized = value / MAX * 12f
        val ret = if (normalized <= 1f) {
            sqrt(normalized) * R
        } else {
            A * ln(normalized - B) + C
        }
        return (MAX * ret).roundToInt().coerceIn(0, MAX.toInt())
    }
}
