package com.michaelflisar.everywherelauncher.ui.classes

import android.graphics.Path
import android.graphics.RectF
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side

/**
 * Which corners of a rectangle are rounded. A handle on a screen edge rounds only the two corners
 * that face away from that edge.
 */
class RoundRectSetup(
    val topLeft: Boolean,
    val topRight: Boolean,
    val bottomRight: Boolean,
    val bottomLeft: Boolean
) {

    /**
     * A closed path of the rectangle with the selected corners rounded by rx/ry.
     */
    fun buildPath(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float): Path {
        // The radii may not exceed half the rectangle, or the arcs would overlap.
        val x = Math.max(0f, Math.min(rx, (right - left) / 2f))
        val y = Math.max(0f, Math.min(ry, (bottom - top) / 2f))
        val radii = floatArrayOf(
            if (topLeft) x else 0f, if (topLeft) y else 0f,
            if (topRight) x else 0f, if (topRight) y else 0f,
            if (bottomRight) x else 0f, if (bottomRight) y else 0f,
            if (bottomLeft) x else 0f, if (bottomLeft) y else 0f
        )
        return Path().apply { addRoundRect(RectF(left, top, right, bottom), radii, Path.Direction.CW) }
    }

    companion object {
        fun fromSide(side: Side): RoundRectSetup = when (side) {
            Side.Left -> RoundRectSetup(false, true, true, false)
            Side.Right -> RoundRectSetup(true, false, false, true)
            Side.Top -> RoundRectSetup(false, false, true, true)
            Side.Bottom -> RoundRectSetup(true, true, false, false)
        }
    }
}
