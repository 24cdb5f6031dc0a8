/*
 * Provides angle arithmetic and the projection of a drag delta onto a gesture direction.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.GestureDirection

object GestureUtil {

    /**

    gets the angle between [current] and [other] with:
    - range -180 to +180 if signed is true
    - range 0 to 180 if signed is false
    */
    fun angleBetween(current: Float, other: Float, signed: Boolean): Float {
        val diff = current - other
        // For example, current 350 and other 10 give diff 340, inner 340 and folded f 20, the
        // shorter way around the circle.
        val inner = Math.abs(diff) % 360f
        val f = if (inner > 180f) 360f - inner else inner
        if (!signed)
            return f
        // The sign comes from diff's range: 340 lies in neither [0, 180] nor [-360, -180], so s is
        // -1 and the example returns -20.
        val plus = diff >= 0 && diff <= 180 || diff <= -180 && diff >= -360
        val s = if (plus) 1 else -1
        return s * f
    }

    /**
     * Gives how far (dx, dy) moves along mainDirection, positive when moving that way, and null
     * for None. Up negates dy, which treats y as growing downward. Diagonals average two axis
     * values, for example RightUp with dx 10 and dy -20 gives (10 + 20) / 2 = 15.
     */
    fun getDirectionValue(mainDirection: GestureDirection, dx: Float, dy: Float): Float? {
        return when (mainDirection) {
            GestureDirection.None -> null
            GestureDirection.Left -> -dx
            GestureDirection.Right -> dx
            GestureDirection.Up -> -dy
            GestureDirection.Down -> dy
            GestureDirection.LeftUp -> {
                (getDirectionValue(GestureDirection.Left, dx, dy)!! + getDirectionValue(
                    GestureDirection.Up,
                    dx,
                    dy
                )!!) / 2f
            }
            GestureDirection.LeftDown -> {
                (getDirectionValue(GestureDirection.Left, dx, dy)!! + getDirectionValue(
                    GestureDirection.Down,
                    dx,
                    dy
                )!!) / 2f
            }
            GestureDirection.RightUp -> {
                (getDirectionValue(GestureDirection.Right, dx, dy)!! + getDirectionValue(
                    GestureDirection.Up,
                    dx,
                    dy
                )!!) / 2f
            }
            GestureDirection.RightDown -> {
                (getDirectionValue(GestureDirection.Right, dx, dy)!! + getDirectionValue(
                    GestureDirection.Down,
                    dx,
                    dy
                )!!) / 2f
            }
        }
    }
}
